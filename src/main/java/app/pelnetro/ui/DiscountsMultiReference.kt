package app.pelnetro.ui

import app.delivery.discount.DeliveryDiscountItem
import pelnetro.presentation.PelneTroViewModel
import app.ui.hilt2.WeekMenuViewModel
import app.paging.PagingStateHelpers

/**
 * Kind 0 removes one of a product from the cart,
 * any other kind loads the next week menu search page when the item is in the current page.
 * */
internal class DiscountsMultiReference(private val viewModel: Any, private val kind: Int) : (Any) -> Unit {
    /**
     * viewModel is untyped, so a kind that does not match its actual type throws
     * ClassCastException.
     */
    override fun invoke(itemData: Any) {
        when (kind) {
            0 -> {
                val viewData = itemData as DeliveryDiscountItem
                // A delta of -1 removes a single unit; items that are not products are ignored.
                if (viewData is DeliveryDiscountItem.ProductItem) {
                    (viewModel as PelneTroViewModel).changeShoppableQuantityUseCase(viewData.productCardViewData.originalProduct.id, -1)
                }
            }

            else -> (viewModel as WeekMenuViewModel).run {
                // Continues only when the item is in page 1 of the current paging state, for
                // example when the list reaches the end of that page.
                weekMenuSearchState.value.pagingState.takeIf {
                    weekMenuSearch.matchesInPage(it, 1) { candidate -> candidate == itemData }
                }?.run {
                    // With no next key, on the last page, no search is triggered.
                    PagingStateHelpers.nextKey(this)?.toInt()?.let {
                        weekMenuSearch.triggerSearch(it)
                    }
                }
            }
        }
    }
}
