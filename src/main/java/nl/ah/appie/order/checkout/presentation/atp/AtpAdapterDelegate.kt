/*
 * Lets the card adapter recognise and render AtpItem entries. Items are matched by model id and
 * redrawn when the model changes, and a view holder turns each item into a card state.
 */
package nl.ah.appie.order.checkout.presentation.atp

import android.view.View
import atpcard.AtpCardLayout
import atpcard.AtpTrailing
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import checkoutmodel.AtpItem
import nl.ah.appie.composed.productcard.CardAdapterDelegate

internal class AtpAdapterDelegate(configurator: CardAdapterDelegate.Configurator) :
    CardAdapterDelegate<AtpCardLayout>(
        configurator = configurator,
        layoutCreator = { AtpCardLayout() },
        viewHolderCreator = ::AtpViewHolder,
    ) {

    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as AtpItem).atpModel == (newItem as AtpItem).atpModel

    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as AtpItem).atpModel.id == (newItem as AtpItem).atpModel.id

    override fun isForViewType(item: Any) = item is AtpItem

    class AtpViewHolder(
        view: View,
        cardItem: CardItem,
        configurator: CardAdapterDelegate.Configurator,
    ) : CardViewHolder(view, cardItem, configurator) {

        /**
         * Builds the base card from the wrapped model, not the AtpItem itself, then shows the
         * stock amount as the quantity. The sticker flag is set only when stock is zero, so stock
         * 0 gives quantity 0 with stickers on.
         */
        override fun createCardState(item: Any, position: Int): CardState {
            val atpCardItem = item as AtpItem
            val stockAmount = atpCardItem.stockAmount
            val atpModel = atpCardItem.atpModel

            val atpTrailing = AtpTrailing(stockAmount, atpCardItem.plannedOrderAmount, true)

            val state = super.createCardState(atpModel, position).copy(
                quantity = stockAmount,
                productStickers = stockAmount == 0,
            )
            // The trailing data, holding the stock and planned order amounts, travels with the
            // card state under the "atpExtra" key.
            state.putExtra("atpExtra", atpTrailing)
            return state
        }
    }
}
