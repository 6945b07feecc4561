package app.home2

import app.navigation5.Destination2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Each lane flow signal asks the UI to show the in-app review prompt.
 */
data class ObserveLoadingFinishedCounterCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() = invokeSuspend()

    private suspend fun invokeSuspend() {
        val renderer = viewModel.homeContentRenderer
        renderer.laneFlow
            .collectLatest(LoadingFinishedEventSender(viewModel)::emit)
    }

    private data class LoadingFinishedEventSender(private val viewModel: HomeViewModel) :
        FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // This suspends until uiActions accepts the event; collectLatest cancels a
            // still-waiting send when a newer signal arrives.
            viewModel.uiActions.emit(Destination2.InAppReview)
        }
    }
}
