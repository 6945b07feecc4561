/*
 * On every connectivity emission, whatever its value, reloads the component-state repository, then
 * reruns pending renderer tasks.
 */
package app.home2

import app.loading.tasks.LoadingParams
import kotlinx.coroutines.flow.collectLatest

class NetworkValidityObserver(private val viewModel: HomeViewModel) {
    suspend fun observe() {
        viewModel.connectionMonitor.isConnected.collectLatest {
            viewModel.resetMyTordeLioComponentStateUseCase.repository.load()

            val keys = viewModel.itemsFlow.value
            with(viewModel.homeContentRenderer) {
                // The reload happens before this check, so it runs even with no pending keys.
                if (pendingKeys.isNotEmpty()) {
                    invokeTasks(
                        pendingKeys = pendingKeys,
                        loadingParams = LoadingParams(true, true)
                    )
                }
            }
        }
    }
}
