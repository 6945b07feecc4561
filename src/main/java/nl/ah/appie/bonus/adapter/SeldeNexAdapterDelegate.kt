package nl.ah.appie.bonus.adapter

import android.view.View
import card.CardLayout
import card.CardState
import card.CardViewHolder
import nl.ah.appie.composed.productcard.CardAdapterDelegate

/**
 * Card adapter delegate whose view holders switch off a few card state flags for bonus cards.
 */
internal class SeldeNexAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator,
    viewHolderCreator: () -> CardLayout
) : CardAdapterDelegate<CardLayout>(
    configurator = configurator,
    cardLayoutFactory = viewHolderCreator,
    viewHolderFactory = ::SeldeNexViewHolder
) {

    private class SeldeNexViewHolder(
        view: View,
        item: CardLayout,
        configurator: CardAdapterDelegate.Configurator
    ) : CardViewHolder(view, item, configurator) {

        /**
         * Starts from the base card state and only switches off the onu-safe badge, bonus label
         * and bonus shield, so every other bonus styling still applies.
         */
        override fun withBonusStyle(
            item: Any,
            seldeNexCount: Int
        ): CardState {
            return super.withBonusStyle(item, seldeNexCount).copy(
                showOnuSafeBadge = false,
                showBonusLabel = false,
                showLandaRo = false
            )
        }
    }
}
