/*
 * Decides once, when the object is built, whether the feedback dialog is shown, and publishes
 * NOT_RESPONDED or HIDDEN through the state flow. It then turns each dialog answer into a
 * follow-up action. The first answer stores the current clock time in the prompt store, and yes
 * and dismiss also raise a counter there. Later instances read those stored values in their
 * visibility check. The answered flag is shared by onEvent, isEnabled and that check.
 */
package app.feedback3

import app.prompt.PromptStore
import app.promotion2.DialogAnswer
import app.promotion2.FeedbackAction
import app.session.AppSessionTracker
import app.viewcontract.ScreenContract
import java.time.Clock
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow

class FeedbackPrompt(
    private val appSessionPrefs: AppSessionTracker,
    private val clock: Clock,
    private val feedbackDataSource: PromptStore,
) : ScreenContract<FeedbackAction, DialogAnswer> {
    /**
     * The initial state is computed only here; later changes to the store or the session count do
     * not change it.
     */
    private val mutableState = MutableStateFlow(createFeedbackState())
    override val state = mutableState

    private var answered = false

    override suspend fun onEvent(event: DialogAnswer) {
        // Only the first answer is recorded; later answers just update the state
        val feedbackAction = if (!answered) {
            answered = true
            when (event) {
                DialogAnswer.YES -> {
                    feedbackDataSource.setRespondedPositiveMillis(clock.millis())
                    // The count is read and then written back: a stored count of 1 becomes 2, and
                    // from then on the count check in createFeedbackState fails.
                    feedbackDataSource.setRespondedPositiveCount(feedbackDataSource.getRespondedPositiveCount() + 1)
                    FeedbackAction.WRITE_REVIEW
                }
                DialogAnswer.NO -> {
                    feedbackDataSource.setRespondedNegativeMillis(clock.millis())
                    FeedbackAction.RESPONDED_NEGATIVE
                }
                DialogAnswer.DISMISS -> {
                    feedbackDataSource.setDismissedMillis(clock.millis())
                    feedbackDataSource.setDismissedCount(feedbackDataSource.getDismissedCount() + 1)
                    FeedbackAction.HIDDEN
                }
            }
        } else {
            when (event) {
                DialogAnswer.YES -> FeedbackAction.WRITE_REVIEW
                // A repeated no maps to HIDDEN, so only the first no produces RESPONDED_NEGATIVE.
                DialogAnswer.NO -> FeedbackAction.HIDDEN
                DialogAnswer.DISMISS -> FeedbackAction.HIDDEN
            }
        }

        mutableState.value = feedbackAction
    }

    /**
     * Becomes true once onEvent has handled any answer in this instance.
     */
    override val isEnabled: Boolean
        get() = answered

    // Shown only after more than 10 sessions, to a member who dismissed it fewer than twice (not in
    // the last 3 days) and answered yes fewer than twice (not in the last 6 days), and not within 3
    // days of a no.
    private fun createFeedbackState(): FeedbackAction {
        if (answered || appSessionPrefs.preferences.getInt("session_count", 0) <= 10) return FeedbackAction.HIDDEN
        val millis = clock.millis()
        val shown = feedbackDataSource.getDismissedCount() < 2 &&
            millis >= feedbackDataSource.getDismissedMillis() + TimeUnit.DAYS.toMillis(3) &&
            feedbackDataSource.getRespondedPositiveCount() < 2 &&
            millis >= feedbackDataSource.getRespondedPositiveMillis() + TimeUnit.DAYS.toMillis(6) &&
            millis >= feedbackDataSource.getRespondedNegativeMillis() + TimeUnit.DAYS.toMillis(3)
        return if (shown) FeedbackAction.NOT_RESPONDED else FeedbackAction.HIDDEN
    }
}
