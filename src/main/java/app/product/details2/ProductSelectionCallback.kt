/*
 * Handles a product selection inside the detail view model: it tracks the selection, then opens
 * navigation with built search arguments, a test count and the card's details.
 */
package app.product.details2

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

class ProductSelectionCallback(
    private val fragment: ProductDetailFragment
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        fragment.viewModel.run {
            // Tracking runs first, so the selection is recorded even if building arguments or
            // navigating throws.
            tracker.trackProductSelection(position, product, product.title)
            val details = product.details
            val testCount = getTestCount()
            val searchArgs = buildSearchArgs()
            navigator.open(searchArgs, testCount, details)
        }
    }
}
