/*
 * Does nothing with a product card's position and data, so it can stand wherever a two-argument
 * product callback is required.
 */
package app.document.actions

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

class NoOpProductAction : Function2<ItemRelativePosition, ProductCardViewData, Unit> {

    override fun invoke(itemRelativePosition: ItemRelativePosition, productCardViewData: ProductCardViewData) {
        // Both arguments are ignored.
    }
}
