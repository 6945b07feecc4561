/*
 * Re-emits every feedback banner state unchanged. For each state other than HIDDEN, it tracks a
 * show event on the main dispatcher, but only while the repository reports itself not enabled.
 */
package app.home.usecase

import kotlinx.coroutines.Dispatchers
import app.feedback4.ShowEvent
import app.promotion2.FeedbackAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class FeedbackBannerInvoker(private val useCase: ObserveFeedbackBannerUseCase) {
    operator fun invoke(): Flow<FeedbackAction> = flow {
        emitAll(useCase.feedbackRepository.state.onEach { feedbackState ->
            if (feedbackState == FeedbackAction.HIDDEN) return@onEach

            if (!useCase.feedbackRepository.isEnabled) {
                // Collection suspends until tracking finishes on the main thread, so the state is
                // passed downstream only after the event has been tracked.
                withContext(Dispatchers.Main) {
                    useCase.eventTracker.track(ShowEvent)
                }
            }
        })
    }
}
