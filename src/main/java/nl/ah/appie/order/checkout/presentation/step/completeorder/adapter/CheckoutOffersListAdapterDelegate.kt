/*
 * Card delegate for OffersListItem rows in the complete-order list. It claims only that type and
 * diffs rows by the bonus product in each row's list line. It binds every card under one fixed
 * tag, whatever tag the caller passes. Its nested view holder builds card state through
 * CheckoutLineMapper and forces it to be non-collapsible. The casts in both diff methods expect
 * OffersListItem values whose shoppable is a BonusProduct; any other value throws
 * ClassCastException.
 */
package nl.ah.appie.order.checkout.presentation.step.completeorder.adapter

import android.view.View
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import cards.CollapsibleCardsPresenter
import checkoutitems.OffersListItem
import checkoutviews.OffersListViewType
import checkoutviews.OffersListViewTypeCheck
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import products.BonusProduct
import app.listing.ListItem as Shoppable
class CheckoutOffersListAdapterDelegate<T : CardItem>(
    collapsibleCardsPresenter: CollapsibleCardsPresenter = CollapsibleCardsPresenter(),
    configurator: CardAdapterDelegate.ProductCardViewHolderFactory,
    extraViewTypeCheck: (Shoppable) -> Boolean = OffersListViewTypeCheck,
    viewHolderCreator: () -> Unit,
) : CardAdapterDelegate<T>(
    collapsibleCardsPresenter = collapsibleCardsPresenter,
    configurator = configurator,
    extraViewTypeCheck = extraViewTypeCheck,
    viewHolderCreator = viewHolderCreator,
    viewType = OffersListViewType
) {
    /**
     * Contents match only when price info, bonus info, line price, quantity, stricken flag and
     * product identity all agree; for example, a quantity change from 1 to 2 makes the row rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldOfferLine = (oldItem as OffersListItem).listLine
        val newOfferLine = (newItem as OffersListItem).listLine

        return (oldOfferLine.shoppable as BonusProduct).priceInfo == (newOfferLine.shoppable as BonusProduct).priceInfo &&
            (oldOfferLine.shoppable as BonusProduct).bonusInfo == (newOfferLine.shoppable as BonusProduct).bonusInfo &&
            oldOfferLine.linePrice == newOfferLine.linePrice &&
            oldOfferLine.quantity == newOfferLine.quantity &&
            oldOfferLine.isStricken == newOfferLine.isStricken &&
            (oldOfferLine.shoppable as BonusProduct).isSameProductAs(newOfferLine.shoppable)
    }

    /**
     * A row is the same item only when both the list item id and the product match, so keeping the
     * id but swapping the product counts as a different item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        val oldOfferLine = (oldItem as OffersListItem).listLine
        val newOfferLine = (newItem as OffersListItem).listLine

        return (oldOfferLine.listItemId == newOfferLine.listItemId &&
            (oldOfferLine.shoppable as BonusProduct).isSameProductAs(newOfferLine.shoppable))
    }

    override fun isForItem(item: Any): Boolean = item is OffersListItem

    /**
     * The incoming viewHolderTag is ignored; "bevestigen kassakoopjes" is always passed, the same
     * tag the offers lane sets on its card adapter.
     */
    override fun bindViewHolder(item: Any, holder: CardViewHolder, viewHolderTag: String?, payloads: List<Any?>?) {
        super.bindViewHolder(item, holder, "bevestigen kassakoopjes", payloads)
    }

    class CheckoutOffersViewHolder(
        view: View,
        cardItem: CardItem,
        configurator: CardAdapterDelegate.ProductCardViewHolderFactory,
    ) : CardViewHolder(view, cardItem, configurator) {
        /**
         * copy(isCollapsible = false) overrides whatever collapsible value the mapper produced for
         * this position.
         */
        override fun createCardState(item: Any, position: Int): CardState {
            val shoppable = (item as OffersListItem).listLine.shoppable
            return CheckoutLineMapper.createCardState(shoppable, position).copy(isCollapsible = false)
        }
    }
}
