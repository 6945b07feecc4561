/*
 * Prepares a product card for bonus display: a card whose unavailable indicator is visible gets
 * its action component swapped for a shared plus-min bonus button, and small cards are also given
 * right swipe.
 */
package app.bonus5

import style.ColorStyle

import app.model.basket.LargeProductCard
import app.model.basket.LargeProductCardViewData
import app.model.basket.ProductButton
import app.model.basket.SmallProductCardViewData
import app.quantity2.DefaultPlusMinComponentViewData

object BonusStateResolver {
    /**
     * Plus-min button with quantity 0 in the Bonus color style and all five boolean arguments
     * false, shared by every card that gets it.
     */
    val defaultBonus = ProductButton.PlusMin(
        DefaultPlusMinComponentViewData(0, ColorStyle.Bonus, false, false, false, false, false)
    )

    /**
     * The unchecked cast at the end assumes the copies keep the item's concrete class.
     */
    fun <T : LargeProductCard> resolveBonusState(item: T): T {
        val default = item.copyCard(
            actionComponentViewData = if (item.isUnavailableIndicatorVisible) defaultBonus else item.actionComponentViewData
        )

        // Small cards additionally get right swipe enabled; other cards pass through unchanged.
        val finalItem: LargeProductCard = when (default) {
            is LargeProductCardViewData -> default

            is SmallProductCardViewData -> default.copy(
                enableRightSwipe = true
            )

            else -> default
        }

        @Suppress("UNCHECKED_CAST")
        return finalItem as T
    }
}
