package nl.ah.appie.bonus.adapter

import android.view.View
import card.CardLayout
import card.CardViewHolder
import inspiration.InspirationConfigurator
import nl.ah.appie.composed.productcard.CardAdapterDelegate

/**
 * The card layout is always an InspirationConfigurator built with false, and only the view holder
 * comes from the caller.
 */
internal class BonusInspirationCardAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator,
    viewHolderCreator: (view: View, item: CardLayout, configurator: CardAdapterDelegate.Configurator) -> CardViewHolder
) : CardAdapterDelegate<CardLayout>(
    configurator = configurator,
    cardLayoutFactory = { InspirationConfigurator(configurator, false) },
    viewHolderFactory = viewHolderCreator
)
