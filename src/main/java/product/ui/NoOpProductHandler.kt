/*
 * Supplies a callback taking a lane position and a product card whose invoke ignores both
 * arguments, so any action wired to it does nothing.
 */
package product.ui

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

class NoOpProductHandler : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(
        position: ItemRelativePosition,
        product: ProductCardViewData,
    ) {
        // Intentionally no-op
    }
}
