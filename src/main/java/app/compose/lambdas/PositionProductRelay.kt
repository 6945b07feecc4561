/*
 * Wraps a callback taking a relative item position and a product card, so the wrapper can be used
 * as that function type.
 */
package app.compose.lambdas

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

/**
 * Pass-through wrapper for a `(ItemRelativePosition, ProductCardViewData) -> Unit` callback.
 */
public class PositionProductRelay(
    private val callback: (ItemRelativePosition, ProductCardViewData) -> Unit
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        // Relays the same two arguments and adds no logic of its own.
        callback(position, product)
    }
}
