/*
 * Captures a position and product so an argument-free add trigger can call the two-argument action
 * later.
 */
package app.feed.content

import app.productcard.ImageProduct
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import kotlin.Unit

internal class ProductAddThunk(
        private val action: (ItemRelativePosition, ProductCardViewData) -> Unit,
        private val position: ItemRelativePosition,
        private val product: ImageProduct
) : () -> Unit {

    override fun invoke() {
        action(position, product)
    }
}
