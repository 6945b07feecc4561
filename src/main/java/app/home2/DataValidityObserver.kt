/*
 * Whenever the view model emits an event, reruns the renderer's pending tasks with both loading
 * flags set.
 */
package app.home2

import app.loading.tasks.LoadingParams
import kotlinx.coroutines.flow.collectLatest

class DataValidityObserver(private val viewModel: HomeViewModel) {
    suspend fun observe() {
        viewModel.events
            .collectLatest {
                with(viewModel.homeContentRenderer) {
                    invokeTasks(
                        pendingKeys = pendingKeys,
                        loadingParams = LoadingParams(true, true)
                    )
                }

            }
    }
}
