/*
 * Card delegate for plain ListLine rows whose shoppable passes a filter, ListLineViewTypeCheck by
 * default. Rows are diffed by their shoppable: an equal id means the same item, and full equality
 * means the same content. The nested holder maps the shoppable to card state through
 * CheckoutLineMapper. Unlike the offers and recommended holders, it keeps the mapper's collapsible
 * setting.
 */
package nl.ah.appie.order.checkout.presentation.step.completeorder.adapter

import android.view.View
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import cards.CollapsibleCardsPresenter
import checkoutviews.ListLineViewType
import checkoutviews.ListLineViewTypeCheck
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.model.list.ListLine
import app.listing.ListItem as Shoppable
class ListLineAdapterDelegate<T : CardItem>(
    collapsibleCardsPresenter: CollapsibleCardsPresenter = CollapsibleCardsPresenter(),
    configurator: CardAdapterDelegate.ProductCardViewHolderFactory,
    extraViewTypeCheck: (Shoppable) -> Boolean = ListLineViewTypeCheck,
    viewHolderCreator: () -> Unit,
) : CardAdapterDelegate<T>(
    collapsibleCardsPresenter = collapsibleCardsPresenter,
    configurator = configurator,
    extraViewTypeCheck = extraViewTypeCheck,
    viewHolderCreator = viewHolderCreator,
    viewType = ListLineViewType
) {
    /**
     * Holds the constructor's check so isForItem can apply it; with a custom check, ListLine rows
     * it rejects are not claimed by this delegate.
     */
    val shoppableFilter: (Shoppable) -> Boolean = extraViewTypeCheck

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Compares only the shoppables, so a change in other line fields alone does not count as a
        // content change.
        return (oldItem as ListLine<*>).shoppable == (newItem as ListLine<*>).shoppable
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as ListLine<*>).shoppable.id == (newItem as ListLine<*>).shoppable.id
    }

    /**
     * The smart cast from the is-check lets shoppable be passed to the filter; both conditions
     * must hold.
     */
    override fun isForItem(item: Any): Boolean = item is ListLine && shoppableFilter(item.shoppable)

    class ListLineViewHolder(
        view: View,
        cardItem: CardItem,
        configurator: CardAdapterDelegate.ProductCardViewHolderFactory,
    ) : CardViewHolder(view, cardItem, configurator) {
        override fun createCardState(item: Any, position: Int): CardState {
            val shoppable = (item as ListLine<*>).shoppable
            return CheckoutLineMapper.createCardState(shoppable, position)
        }
    }
}
