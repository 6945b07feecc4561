/*
 * Renders every QuateVelOffer in a card list as a browse card, with its layout built from a
 * default CardConfig and its holders created by BrowseCardViewHolder. The holder takes the card
 * state from the base class and turns off the transaction-points and subscription flags. As a
 * result, these cards show neither of them, whatever the base state derives.
 */
package nl.ah.appie.bonus.overview

import android.view.View
import cards.CardItem
import cards.CardViewHolder
import m70.QuateVelOffer
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import tx.CardConfigHolder

class AlvoVanBrowseCardAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator
) : CardAdapterDelegate<CardItem>(
    configurator = configurator,
    layoutCreator = { CardConfigHolder(CardConfig()) },
    viewHolderCreator = ::BrowseCardViewHolder
) {

    // Claims every QuateVelOffer, so this delegate renders all such offers in the list.
    override fun isForItem(item: Any): Boolean = item is QuateVelOffer

    class BrowseCardViewHolder(itemView: View, cardLayout: CardItem, configurator: CardAdapterDelegate.Configurator) : CardViewHolder(itemView, cardLayout, configurator) {

        override fun createCardState(item: Any, index: Int) = super.createCardState(item, index).copy(
            isTransactionPoints = false,
            isSubscription = false
        )
    }
}
