/*
 * Passes non-ViewData items through unchanged and swaps each ViewData item for a placeholder from
 * the view model.
 */
package app.productsearch3

import app.paging.PagingResult
import shop.viewdata.ViewData

class EmptyStateMapper(
    private val viewModel: ProductSearchViewModel,
    private val stateSource: PagingResult<Any>,
) : (Any) -> Any {

    override fun invoke(item: Any): Any {
        when (item) {
            !is ViewData<*> -> return item
        }
        val pagingData = stateSource.pagingData
        var size = 0
        val items = pagingData?.items
        if (items != null) {
            size = items.size
        }
        // True only when the paging data holds exactly one item; missing data or items count as
        // zero.
        return viewModel.createPlaceholder(
            size == 1,
        )
    }
}
