/*
 * Helpers for paged product lists. One strips load-more placeholders from a screen state. The
 * other appends a load-more row when the page metadata reports more products than are loaded.
 */
package app.productlist2

import app.filterable.BaseProductFilterScreenState
import app.model.basket.ProductCardViewData
import app.paging.PagingFactory
import app.paging.PagingResult
import app.search2.PageMetaDataModel
import app.util.result.ApiError
import loading.LoadMoreViewData

object PagingUtils {

    fun <T : BaseProductFilterScreenState> T.withoutPlaceholders(): T {
        // Items pass through PlaceholderFilter, and copyWith rebuilds the state around the result.
        val filteredResult = PagingFactory.filterItems(filterState, PlaceholderFilter())
        return copyWith(filteredResult) as T
    }

    fun PagingResult<Any?, ApiError>.applyPageMetaData(
        pageMetaData: PageMetaDataModel
    ): PagingResult<Any?, ApiError> {
        return if (this is PagingResult.Loaded.Success) {
            var productsCount = 0
            // Only product cards count as loaded, so other row types don't inflate the count.
            pagingStateData.items.forEach {
                if (it is ProductCardViewData) {
                    productsCount++
                }
            }
            // With 20 cards and totalElements 45, one load-more row is appended with nextPage set
            // from the page number; a null total counts as 0, so no row is added.
            val newItems = if (productsCount < (pageMetaData.totalElements?.toInt() ?: 0)) {
                pagingStateData.items +
                        listOf(
                            LoadMoreViewData(
                                totalElements = pageMetaData.totalElements?.toInt() ?: 0,
                                loadedElements = productsCount,
                                nextPage = pageMetaData.number?.toInt() ?: 0
                            )
                        )
            } else {
                pagingStateData.items
            }
            PagingResult.Loaded.Success(pagingStateData.copy(items = newItems))
        } else {
            this
        }
    }

}
