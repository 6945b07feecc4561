/*
 * Runs one add-subscription request for the view model: marks the subscription as pending, calls
 * addSubscription, posts the subscription with a success flag to addSubscriptionResult, and then
 * clears the pending mark.
 */
package notifications

import logging.Logger
import app.member.update.UpdateMemberOutcome
import nl.ah.appie.member.domain.model.SubscriptionModel

internal class AddSubscriptionCoroutine(
    private val viewModel: BaseNotificationsViewModel,
    private val subscription: SubscriptionModel
) {

    suspend fun run() {
        viewModel.checkPermission()
        // orEmpty covers a set that has no value yet; a pending set of {A} becomes {A, B} here and
        // goes back to {A} once the result is posted.
        viewModel.subscriptionsLiveData.value = viewModel.subscriptionsLiveData.value.orEmpty() + subscription
        when (viewModel.addSubscriptionUseCase.addSubscription(subscription)) {
            is UpdateMemberOutcome.Failure -> {
                Logger.error(Exception("Unable to add subscription $subscription"))
                viewModel.addSubscriptionResult.value = subscription to false
            }
            is UpdateMemberOutcome.Success -> {
                viewModel.addSubscriptionResult.value = subscription to true
            }
        }
        viewModel.subscriptionsLiveData.value = viewModel.subscriptionsLiveData.value.orEmpty() - subscription
    }
}
