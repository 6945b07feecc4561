/*
 * Loads four popular products with the default filters and shows them as the search results. When
 * the first response holds a model, the UI state becomes a placeholder, a title and the mapped
 * products, after which ads are loaded, results mapped and item positions sent to analytics. A
 * RequestException skips the product update but still loads ads and maps results; other exceptions
 * propagate.
 */
package app.productsearch3

import app.filterable.BaseFilterableScreenState
import app.products.SearchProductsUseCase
import app.search2.ProductSearchResultModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import nl.ah.appie.framework.network.error.RequestException

// 加载热门商品列表
suspend fun CoroutineScope.loadPopularProductsCoroutine(
    viewModel: ProductSearchViewModel,
) {
    try {
        val searchProductsUseCase = viewModel.searchProductsUseCase
        val response = searchProductsUseCase.execute(
            SearchProductsUseCase.Request(
                size = 4,
                filterOptions = viewModel.defaultFilters,
            ),
        )
        // Only the first emitted value is used; first() throws if the flow completes without one.
        val result = response.first()

        // A null model ends the call with no state update and no ad loading.
        val productSearchResultModel = (result as Result2<*>).value as ProductSearchResultModel?
        if (productSearchResultModel != null) {
            // 作用域已取消时停止后续状态更新
            this.coroutineContext.ensureActive()

            // 更新为热门商品结果
            viewModel.mutableUiState.update { state ->
                BaseFilterableScreenState.StateHelpers.copyWith(
                    state,
                    SearchResultsFactory.buildResultsState(
                        emptyResultViewData = viewModel.createPlaceholder(false),
                        products = viewModel.mapProducts(productSearchResultModel.products),
                    ),
                )
            }

            viewModel.loadAdvertisements()
            viewModel.mapSearchResults()

            val sectionIndexer = viewModel.deps.analytics
            val uiState = viewModel.uiState.value
            val state = uiState as ProductSearchScreenState
            val pagingData = state.pagingResult.pagingData
            sectionIndexer.updatePositions(pagingData?.items)
        }
    } catch (e: RequestException) {
        Logger2.d("Failed to load popular products: ${e.message}")
        viewModel.loadAdvertisements()
        viewModel.mapSearchResults()
    }
}
