/*
 * Clears the view model's loading flag whenever the renderer's refreshFlow emits. Collection lasts
 * as long as the calling coroutine lets it run.
 */
package app.home2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

data class ObserveLoadingFinishedCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() = invokeSuspend()

    private suspend fun invokeSuspend() {
        val renderer = viewModel.homeContentRenderer
        renderer.refreshFlow
            .collectLatest(LoadingFinishedSetter(viewModel)::emit)
    }

    private data class LoadingFinishedSetter(private val viewModel: HomeViewModel) :
        FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // Every refresh signal sets the flag to false. Nothing in this class ever sets it to
            // true.
            viewModel.loadingState.value = false
        }
    }
}
