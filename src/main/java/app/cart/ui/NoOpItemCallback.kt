/*
 * Supplies a callback for a position and a product that ignores both arguments and returns Unit.
 */
package app.cart.ui

import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import kotlin.Unit
import kotlin.jvm.functions.Function2

internal class NoOpItemCallback : Function2<ItemRelativePosition, ProductCardViewData, Unit> {
    override fun invoke(p1: ItemRelativePosition, p2: ProductCardViewData) {}
}
