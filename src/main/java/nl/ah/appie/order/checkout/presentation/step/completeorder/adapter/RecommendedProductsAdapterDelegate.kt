/*
 * Card delegate for RecommendedItem rows. It follows the offers list delegate: identity is the
 * list item id plus product, contents are price info, bonus info, line price, quantity and
 * product, binding uses a fixed tag, and cards are non-collapsible. Unlike the offers version, it
 * does not compare the stricken flag. The casts expect RecommendedItem values whose shoppable is a
 * BonusProduct; anything else throws ClassCastException.
 */
package nl.ah.appie.order.checkout.presentation.step.completeorder.adapter

import android.view.View
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import cards.CollapsibleCardsPresenter
import checkoutitems.RecommendedItem
import checkoutviews.RecommendedViewType
import checkoutviews.RecommendedViewTypeCheck
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import products.BonusProduct
import app.listing.ListItem as Shoppable
class RecommendedProductsAdapterDelegate<T : CardItem>(
    collapsibleCardsPresenter: CollapsibleCardsPresenter = CollapsibleCardsPresenter(),
    configurator: CardAdapterDelegate.ProductCardViewHolderFactory,
    extraViewTypeCheck: (Shoppable) -> Boolean = RecommendedViewTypeCheck,
    viewHolderCreator: () -> Unit,
) : CardAdapterDelegate<T>(
    collapsibleCardsPresenter = collapsibleCardsPresenter,
    configurator = configurator,
    extraViewTypeCheck = extraViewTypeCheck,
    viewHolderCreator = viewHolderCreator,
    viewType = RecommendedViewType
) {
    /**
     * Every listed field must match; for example, a changed line price with the same quantity
     * still triggers a rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldProductLine = (oldItem as RecommendedItem).listLine
        val newProductLine = (newItem as RecommendedItem).listLine

        return (oldProductLine.shoppable as BonusProduct).priceInfo == (newProductLine.shoppable as BonusProduct).priceInfo &&
            (oldProductLine.shoppable as BonusProduct).bonusInfo == (newProductLine.shoppable as BonusProduct).bonusInfo &&
            oldProductLine.linePrice == newProductLine.linePrice &&
            oldProductLine.quantity == newProductLine.quantity &&
            (oldProductLine.shoppable as BonusProduct).isSameProductAs(newProductLine.shoppable)
    }

    /**
     * Matching the list item id alone is not enough; the product must match as well, or the row
     * counts as replaced.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldProductLine = (oldItem as RecommendedItem).listLine
        val newProductLine = (newItem as RecommendedItem).listLine

        return (oldProductLine.listItemId == newProductLine.listItemId &&
            (oldProductLine.shoppable as BonusProduct).isSameProductAs(newProductLine.shoppable))
    }

    override fun isForItem(item: Any): Boolean = item is RecommendedItem

    /**
     * The caller's viewHolderTag is ignored; every card is bound with "bevestigen
     * vergeet-me-niet".
     */
    override fun bindViewHolder(item: Any, holder: CardViewHolder, viewHolderTag: String?, payloads: List<Any?>?) {
        super.bindViewHolder(item, holder, "bevestigen vergeet-me-niet", payloads)
    }

    class RecommendedProductsViewHolder(
        view: View,
        cardItem: CardItem,
        configurator: CardAdapterDelegate.ProductCardViewHolderFactory,
    ) : CardViewHolder(view, cardItem, configurator) {
        /**
         * The mapper's result is copied with isCollapsible set to false, so these cards never
         * collapse, whatever the position.
         */
        override fun createCardState(item: Any, position: Int): CardState {
            val shoppable = (item as RecommendedItem).listLine.shoppable
            return CheckoutLineMapper.createCardState(shoppable, position).copy(isCollapsible = false)
        }
    }
}
