/*
 * Plugs product cards into the stamp detail list by reusing the shared card delegate. It supplies
 * a collapsible presenter and a factory that builds ProductViewHolder. That holder differs from
 * the base holder only in hiding stamps on each card.
 */
package nl.ah.appie.stamps.presentation.detail.items

import android.view.View
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import cards.CollapsibleCardsPresenter
import app.listing.ListItem
import nl.ah.appie.composed.productcard.CardAdapterDelegate

internal class StampProductAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator,
    extraViewTypeCheck: (ListItem) -> Boolean,
    newItemCreator: () -> CardItem,
) : CardAdapterDelegate<CardItem>(
    CollapsibleCardsPresenter(),
    configurator,
    extraViewTypeCheck,
    newItemCreator,
    { itemView, layout, cardConfigurator ->
        ProductViewHolder(itemView, layout, cardConfigurator)
    },
) {

    private class ProductViewHolder(
        itemView: View,
        layout: CardItem,
        configurator: CardAdapterDelegate.Configurator,
    ) : CardViewHolder(itemView, layout, configurator) {

        /**
         * The base card state is kept, and only showStamps is forced off, whatever the base
         * computed.
         */
        override fun createCardState(item: Any, position: Int): CardState {
            return super.createCardState(item, position).copy(showStamps = false)
        }
    }
}
