/*
 * Card adapter delegate for inspiration cards that builds its layout with an
 * InspirationConfigurator made from the given configurator and uses the view holder factory passed
 * in by the caller.
 */
package nl.ah.appie.bonus.adapter

import android.view.View
import cards.CardItem
import cards.CardViewHolder
import inspiration.InspirationConfigurator
import nl.ah.appie.composed.productcard.CardAdapterDelegate

internal class BonusInspirationCardAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator,
    viewHolderCreator: (view: View, item: CardItem, configurator: CardAdapterDelegate.Configurator) -> CardViewHolder
) : CardAdapterDelegate<CardItem>(
    configurator = configurator,
    layoutCreator = { InspirationConfigurator(configurator, false) },
    viewHolderCreator = viewHolderCreator
)
