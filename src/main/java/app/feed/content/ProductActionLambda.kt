/*
 * Calls the action with the position and product captured at construction, whatever ImageProduct
 * the caller passes in.
 */
package app.feed.content

import app.productcard.ImageProduct
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import kotlin.Unit

internal class ProductActionLambda(
        private val action: (ItemRelativePosition, ProductCardViewData) -> Unit,
        private val position: ItemRelativePosition,
        private val product: ImageProduct
) : (ImageProduct) -> Unit {

    override fun invoke(product: ImageProduct) {
        // The incoming argument is ignored, and the captured product is used.
        action(position, this.product)
    }
}
