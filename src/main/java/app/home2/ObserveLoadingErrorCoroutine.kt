/*
 * Runs a suspending collection of the renderer's feedbackFormEvents and hands each value to a
 * private collector whose only job is posting to uiActions.
 */
package app.home2

import app.navigation5.Destination2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

/**
 * Forwards each feedback form request to the UI as a ShowOblanor action.
 */
data class ObserveLoadingErrorCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() = invokeSuspend()

    private suspend fun invokeSuspend() {
        val renderer = viewModel.homeContentRenderer
        // collectLatest cancels an unfinished emit when a newer pair arrives. The nullable map
        // half is passed to ShowOblanor unchanged.
        renderer.feedbackFormEvents
            .collectLatest(LoadingErrorEventSender(viewModel)::emit)
    }

    private data class LoadingErrorEventSender(private val viewModel: HomeViewModel) :
        FlowCollector<Pair<String, Map<String, Any>?>> {
        override suspend fun emit(value: Pair<String, Map<String, Any>?>) {
            viewModel.uiActions.post(Destination2.ShowOblanor(value.first, value.second))
        }
    }
}
