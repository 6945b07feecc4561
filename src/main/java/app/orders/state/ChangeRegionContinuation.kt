/*
 * Saves the view model's current region, runs the member log-out on the default dispatcher, then
 * sets the view model's loading state to true.
 */
package app.orders.state

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ChangeRegionContinuation(private val viewModel: RegionSelectorViewModel) {
    suspend operator fun invoke() {
        val newRegion = viewModel.region
        viewModel.setRegionUseCase.regionRepository.setRegion(newRegion)
        withContext(Dispatchers.Default) {
            viewModel.logOutUseCase.invoke()
        }
        viewModel.loadingState.value = true
    }
}
