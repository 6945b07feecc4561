package app.actions

import app.swipe.ItemRelativePosition
import app.model.basket.ProductCardViewData
import bubbles.BubblesViewModel

/**
 * Shared callback: kind 0 forwards a minus click of a product lane,
 * any other kind clicks the bubble once the value reaches 60.
 */
class LaneCallback(
    private val target: Any,
    private val kind: Int,
) :
    Function2<Any?, Any?, Unit> {
    /**
     * Arguments are cast without checks; a wrong type for the given kind throws
     * ClassCastException.
     */
    override fun invoke(origin: Any?, item: Any?) {
        when (kind) {
            // Kind 0 needs a FenvoTiaDelegate target and a position plus product card.
            0 -> {
                (target as FenvoTiaDelegate).onMinusClicked(origin as ItemRelativePosition, item as ProductCardViewData)
            }
            else -> {
                // Other kinds expect a Float item; values from 60 upward click the bubble, so 59.9
                // does nothing and 60 does.
                if ((item as Float) >= 60f) {
                    (target as BubblesViewModel).onBubbleClicked()
                }
            }
        }
    }
}
