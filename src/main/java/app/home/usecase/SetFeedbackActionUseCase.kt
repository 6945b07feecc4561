/*
 * Passes a dialog answer to the feedback screen contract. When the contract is not enabled, it
 * first tracks an event for that answer.
 */
package app.home.usecase

import app.tracking6.EventTracker
import kotlinx.coroutines.Dispatchers
import app.feedback4.CloseEvent
import app.feedback4.DeclineEvent
import app.feedback4.FeedbackEvent
import app.feedback4.PositiveFeedbackEvent
import app.promotion2.DialogAnswer
import app.promotion2.FeedbackAction
import app.viewcontract.ScreenContract
import kotlinx.coroutines.withContext

class SetFeedbackActionUseCase(
    private val eventTracker: EventTracker,
    private val feedbackRepository: ScreenContract<FeedbackAction, DialogAnswer>
) {
    suspend operator fun invoke(feedbackAction: DialogAnswer) {
        if (!feedbackRepository.isEnabled) {
            // Tracking runs on the shared scheduler before the action is stored
            withContext(Dispatchers.Main) {
                val feedbackEvent: FeedbackEvent
                // YES gives a positive event, NO a decline event and DISMISS a close event.
                feedbackEvent = when (feedbackAction) {
                    DialogAnswer.YES -> PositiveFeedbackEvent
                    DialogAnswer.NO -> DeclineEvent
                    DialogAnswer.DISMISS -> CloseEvent
                }
                eventTracker.track(feedbackEvent)
            }
        }
        // This runs whether or not tracking ran, and only after any tracking has finished.
        feedbackRepository.onEvent(feedbackAction)
    }
}
