/*
 * Adapts onActivatePremiumLabelClicked to a one-argument function: the argument passed in is
 * ignored, and the item captured at construction is forwarded along with its position.
 */
package app.cart.ui

import app.model.basket.LargeProductCardViewData
import app.swipe.ItemRelativePosition
import kotlin.Unit

internal class PremiumLabelClickAction(
    private val owner: CartItemsAdapter,
    private val item: LargeProductCardViewData,
    private val uiModel: ItemRelativePosition,
) : Function1<LargeProductCardViewData, Unit> {
    override fun invoke(it: LargeProductCardViewData) =
        owner.onActivatePremiumLabelClicked(uiModel, item)
}
