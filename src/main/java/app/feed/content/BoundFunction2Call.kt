/*
 * Binds a position and a product card to a two-argument callback, so it fits where a no-argument
 * action is expected. Each invoke calls callback(position, viewData).
 */
package app.feed.content

import app.swipe.ItemRelativePosition
import app.model.basket.ProductCardViewData as ProductCardItem
import app.model.basket.ProductCardViewData
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class BoundFunction2Call(val callback: Function2<ItemRelativePosition, ProductCardViewData, Unit>, val position: ItemRelativePosition, viewData: ProductCardItem) : Function0<Unit> {
    val viewData: ProductCardViewData = viewData
    override fun invoke() { callback.invoke(position, viewData) }
}
