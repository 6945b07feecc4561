/*
 * Card delegate for MissingBonusItem rows. It claims only that type, diffs rows by the shoppable
 * inside each row's list line, and binds every card under the fixed tag "bevestigen
 * missing-bonus". The nested holder builds card state from that shoppable through
 * CheckoutLineMapper and keeps the mapper's collapsible setting. The casts expect MissingBonusItem
 * values and throw ClassCastException for anything else.
 */
package nl.ah.appie.order.checkout.presentation.step.completeorder.adapter

import android.view.View
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import cards.CollapsibleCardsPresenter
import checkoutitems.MissingBonusItem
import checkoutviews.MissingBonusViewType
import checkoutviews.MissingBonusViewTypeCheck
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import app.listing.ListItem as Shoppable
class MissingBonusLineAdapterDelegate<T : CardItem>(
    collapsibleCardsPresenter: CollapsibleCardsPresenter = CollapsibleCardsPresenter(),
    configurator: CardAdapterDelegate.ProductCardViewHolderFactory,
    extraViewTypeCheck: (Shoppable) -> Boolean = MissingBonusViewTypeCheck,
    viewHolderCreator: () -> Unit,
) : CardAdapterDelegate<T>(
    collapsibleCardsPresenter = collapsibleCardsPresenter,
    configurator = configurator,
    extraViewTypeCheck = extraViewTypeCheck,
    viewHolderCreator = viewHolderCreator,
    viewType = MissingBonusViewType
) {
    /**
     * Whole-shoppable equality decides content; line-level fields such as quantity are not
     * compared, so changing only those causes no rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as MissingBonusItem).listLine.shoppable == (newItem as MissingBonusItem).listLine.shoppable
    }

    /**
     * Rows whose shoppable ids are equal count as the same item, so they are updated in place
     * rather than removed and re-inserted.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as MissingBonusItem).listLine.shoppable.id == (newItem as MissingBonusItem).listLine.shoppable.id
    }

    override fun isForItem(item: Any): Boolean = item is MissingBonusItem

    /**
     * The caller's viewHolderTag is discarded in favour of the fixed missing-bonus tag.
     */
    override fun bindViewHolder(item: Any, holder: CardViewHolder, viewHolderTag: String?, payloads: List<Any?>?) {
        super.bindViewHolder(item, holder, "bevestigen missing-bonus", payloads)
    }

    class MissingBonusViewHolder(
        view: View,
        cardItem: CardItem,
        configurator: CardAdapterDelegate.ProductCardViewHolderFactory,
    ) : CardViewHolder(view, cardItem, configurator) {
        override fun createCardState(item: Any, position: Int): CardState {
            val shoppable = (item as MissingBonusItem).listLine.shoppable
            return CheckoutLineMapper.createCardState(shoppable, position)
        }
    }
}
