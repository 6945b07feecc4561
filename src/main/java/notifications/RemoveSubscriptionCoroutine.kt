/*
 * Runs one remove-subscription request: marks the subscription as pending, calls
 * removeSubscription, and posts the subscription with true, or with false if a RequestException is
 * thrown.
 */
package notifications

import logging.Logger
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.member.domain.model.SubscriptionModel

internal class RemoveSubscriptionCoroutine(
    private val viewModel: BaseNotificationsViewModel,
    private val subscription: SubscriptionModel
) {

    suspend fun run() {
        try {
            viewModel.subscriptionsLiveData.value = viewModel.subscriptionsLiveData.value.orEmpty() + subscription
            viewModel.removeSubscriptionUseCase.removeSubscription(subscription)
            viewModel.removeSubscriptionResult.value = subscription to true
        } catch (requestException: RequestException) {
            Logger.error(requestException, "Unable to remove subscription $subscription")
            viewModel.removeSubscriptionResult.value = subscription to false
        } finally {
            // Runs on every exit, so the pending mark is cleared even when another exception
            // propagates or the coroutine is cancelled.
            viewModel.subscriptionsLiveData.value = viewModel.subscriptionsLiveData.value.orEmpty() - subscription
        }
    }
}
