/*
 * Acts as one untyped two-argument function whose meaning depends on kind. It either forwards a
 * product click, builds a KeyedItemContent, or reports a healthy-food lane item click to a
 * HomeEventListener.
 */
package app.feed.content

import app.healthyfood.HealthyFoodLaneItemViewData
import app.home2.HealthyFoodLaneEvent
import app.home2.HomeEventListener
import app.lists.KeyedItemContent
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import kotlin.Unit

internal class PositionProductDispatcher(
    private val target: Any,
    private val kind: Int
) : (Any?, Any?) -> Any {
    override fun invoke(first: Any?, second: Any?): Any {
        // Kind 0 and the last branch return Unit. Kind 1 returns a new KeyedItemContent.
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (ItemRelativePosition, ProductCardViewData) -> Unit)
                    .invoke(first as ItemRelativePosition, second as ProductCardViewData)
                Unit
            }
            // Here first must be a String and second an Int, or the cast throws.
            1 -> KeyedItemContent(target as Function2<*, *, *>, first as String, second as Int)
            else -> {
                val item = first as HealthyFoodLaneItemViewData
                val position = second as ItemRelativePosition
                (target as HomeEventListener).onHealthyFoodLaneEvent(HealthyFoodLaneEvent.OnHealthyFoodLaneItemClicked(item, position))
                Unit
            }
        }
    }
}
