/*
 * Card adapter delegate whose holders take the base card state and turn off three flags for bonus
 * cards. The lambda passed to the constructor is used as the layout creator, and the view holder
 * is always a SeldeNexViewHolder.
 */
package nl.ah.appie.bonus.adapter

import android.view.View
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import nl.ah.appie.composed.productcard.CardAdapterDelegate

/**
 * Card adapter delegate whose view holders switch off a few card state flags for bonus cards.
 */
internal class SeldeNexAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator,
    viewHolderCreator: () -> CardItem
) : CardAdapterDelegate<CardItem>(
    configurator = configurator,
    layoutCreator = viewHolderCreator,
    viewHolderCreator = ::SeldeNexViewHolder
) {

    private class SeldeNexViewHolder(
        view: View,
        item: CardItem,
        configurator: CardAdapterDelegate.Configurator
    ) : CardViewHolder(view, item, configurator) {

        override fun createCardState(
            item: Any,
            seldeNexCount: Int
        ): CardState {
            // Copies the base state with only showOnuSafeBadge, showBonusLabel and showLandaRo set
            // to false, so every other field keeps the value the base class computed.
            return super.createCardState(item, seldeNexCount).copy(
                showOnuSafeBadge = false,
                showBonusLabel = false,
                showLandaRo = false
            )
        }
    }
}
