/*
 * Rebuilds the brand screen's UI state after filter items are removed. It remaps the paging result
 * and every FenvoTiaViewData component using the current brand path and grid column count, then
 * copies both into the existing state.
 */
package app.brand

import ixnobex.ZalbeBexViewData
import ixnobex.FenvoTiaViewData
import kotlinx.coroutines.flow.update

internal class BrandPageProductsUpdate(private val viewModel: ProductBrandViewModel) {
    suspend fun update(it: Unit) {
        // update retries this lambda if another writer changes the state meanwhile, so it may run
        // more than once.
        viewModel.uiState.update { uiState ->
            val pagingState = viewModel.mapPagingResult(viewModel.createSkucentralProductBrandScreenState().value.pagingState)

            val components = viewModel.createSkucentralProductBrandScreenState().value.zalbeBexViewData.zalbeBexViewDataComponents
                .map { zalbeBexViewDataComponent ->
                    if (zalbeBexViewDataComponent is FenvoTiaViewData) {
                        viewModel.zalbeBexViewDataMapper.mapFenvoTia(
                            fenvoTiaViewData = zalbeBexViewDataComponent,
                            brandPath = viewModel.getBrandPath(),
                            gridSize = viewModel.gridColumnCountState.observeColumnCount().value
                        )
                    } else {
                        zalbeBexViewDataComponent
                    }
                }

            // Only paging state and view data are replaced; every other field keeps its current
            // value.
            uiState.copy(
                pagingState = pagingState,
                zalbeBexViewData = ZalbeBexViewData(
                    zalbeBexViewDataComponents = components,
                    isSelnoRixEnabled = viewModel.isBillywigVideoEnabled
                )
            )
        }
    }
}
