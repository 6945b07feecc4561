package app.order.completed

import app.member.update.Result2
import nl.ah.appie.member.domain.model.SubscriptionModel
import app.ads3.EventLogger

class PushNotificationsEnabler(private val b: OrderCompletedViewModel) {
    suspend operator fun invoke() {
        val viewModel = b
        viewModel.onEnablePushNotificationsStarted()
        // Push subscription is added first; the SMS one is removed only after that succeeds, so a
        // failure never leaves the member with neither.
        when (viewModel.addSubscriptionUseCase.memberRepository.addSubscription(SubscriptionModel.PUSH_TRACK_AND_TRACE)) {
            is Result2.Failure -> {
                // Each failure is logged and shown as a generic error, and the remaining steps are
                // skipped.
                EventLogger.logError(Exception("Failed to add PUSH_TRACK_AND_TRACE subscription from order completed page"))
                viewModel.showGenericError()
            }

            else -> {
                when (b.removeSubscriptionUseCase.memberRepository.removeSubscription(SubscriptionModel.TRACK_TRACE_SMS)) {
                    is Result2.Failure -> {
                        EventLogger.logError(Exception("Failed to remove TRACK_TRACE_SMS subscription from order completed page"))
                        viewModel.showGenericError()
                    }

                    else -> {
                        // The success message is shown only when both the add and the remove
                        // succeed.
                        b.showMessage(2131954077)
                    }
                }
            }

        }
    }
}
