/*
 * Turns every Unit signal on the renderer's feedbackPromptEvents into an InAppReview action posted
 * on the view model's uiActions, through a private collector.
 */
package app.home2

import app.navigation5.Destination2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Each feedback prompt signal asks the UI to show the in-app review prompt.
 */
data class ObserveLoadingFinishedCounterCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() = invokeSuspend()

    private suspend fun invokeSuspend() {
        val renderer = viewModel.homeContentRenderer
        // With collectLatest, a signal arriving while a post is still suspended cancels that post.
        // Repeated signals each post again, with no deduplication here.
        renderer.feedbackPromptEvents
            .collectLatest(LoadingFinishedEventSender(viewModel)::emit)
    }

    private data class LoadingFinishedEventSender(private val viewModel: HomeViewModel) :
        FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            viewModel.uiActions.post(Destination2.InAppReview)
        }
    }
}
