/*
 * Handles a product card click by reporting it, with the card's position, to the view model and
 * then calling onDone.
 */
package app.home3

import app.home2.HomeViewModel
import app.home2.ProductCardEvent
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

class ProductActionHandler
    (
    private val viewModel: HomeViewModel,
    private val onDone: () -> Unit
) : (ItemRelativePosition, ProductCardViewData) -> Unit
{
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData)
    {
        // The click is reported before onDone runs, so onDone always follows the report.
        viewModel.onProductCardEvent(ProductCardEvent.OnProductCardClick(product,position))

        onDone.invoke()
    }


}
