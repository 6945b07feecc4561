/*
 * Reports whether any available bundle of the given type contains a subscription whose code equals
 * the trial type's code; a failed lookup or no match yields false.
 */
package subscriptions.domain

import app.subscription.models.SubscriptionType
import app.subscription.models.TrialType

class IsSubscriptionAvailableUseCase(
    private val getAvailableSubscriptions: GetAvailableSubscriptionsUseCase,
) {
    suspend fun isSubscriptionAvailable(
        type: SubscriptionType,
        trialType: TrialType,
    ) = getAvailableSubscriptions.getAvailableSubscriptions(type).getOrNull()?.first?.any { subscriptionBundle ->
        subscriptionBundle.subscriptions.any { subscriptionModel -> subscriptionModel.code == trialType.code }
    } == true
}
