/*
 * Moves the member's track-and-trace updates from SMS to push: it adds the push subscription first
 * and removes the SMS subscription only if adding did not fail. Either failure is logged and shows
 * the generic error, and later steps are skipped.
 */
package app.order.completed

import result.Result2
import nl.ah.appie.member.domain.model.SubscriptionModel
import logging.Logger as EventLogger

internal class PushNotificationsEnabler(private val b: OrderCompletedViewModel) {
    suspend operator fun invoke() {
        val viewModel = b
        viewModel.onEnablePushNotificationsStarted()
        // Any result other than Result2.Failure counts as success here, so the SMS removal runs.
        when (viewModel.addSubscriptionUseCase(SubscriptionModel.PUSH_TRACK_AND_TRACE)) {
            is Result2.Failure -> {
                EventLogger.error(Exception("Failed to add PUSH_TRACK_AND_TRACE subscription from order completed page"))
                viewModel.showGenericError()
            }

            else -> {
                when (b.removeSubscriptionUseCase.removeSubscription(SubscriptionModel.TRACK_TRACE_SMS)) {
                    is Result2.Failure -> {
                        EventLogger.error(Exception("Failed to remove TRACK_TRACE_SMS subscription from order completed page"))
                        viewModel.showGenericError()
                    }

                    else -> {
                        b.showErrorMessage(2131954077)
                    }
                }
            }

        }
    }
}
