/*
 * Answers by asking the use case about the delivery bundle subscription paired with its trial
 * type, suspending until the use case returns.
 */
package subscription.availability

import app.subscription.models.SubscriptionType
import app.subscription.models.TrialType
import subscriptions.domain.IsSubscriptionAvailableUseCase

/**
 * Whether the delivery bundle subscription offers its trial month.
 */
internal class SubscriptionAvailabilityChecker(val isSubscriptionAvailableUseCase: IsSubscriptionAvailableUseCase) {

    suspend operator fun invoke(): Boolean =
        isSubscriptionAvailableUseCase.isSubscriptionAvailable(SubscriptionType.DELIVERY_BUNDLE, TrialType.DELIVERY_BUNDLE_TRIAL)
}
