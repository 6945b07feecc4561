/*
 * Reports a product card impression with its relative position to the view model; unlike
 * ProductActionHandler, no follow-up callback runs.
 */
package app.home3

import app.home2.HomeViewModel
import app.home2.ProductCardEvent
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

class ProductPositionHandler(
    private val viewModel:HomeViewModel): (ItemRelativePosition,ProductCardViewData) -> Unit
{
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData)
    {
        viewModel.onProductCardEvent(ProductCardEvent.OnProductCardImpression(product,position))
    }

}
