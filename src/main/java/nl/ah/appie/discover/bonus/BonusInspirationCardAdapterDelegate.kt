/*
 * Builds an adapter delegate for bonus inspiration cards. The configurator and view-holder factory
 * go straight to CardAdapterDelegate, and its factory makes a new PlusMinDelegate on each call,
 * tied to the given listener with the flag false.
 */
package nl.ah.appie.discover.bonus

import android.view.View
import cards.CardItem
import cards.CardViewHolder
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import px.PlusMinControl
import tx.PlusMinDelegate

class BonusInspirationCardAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator,
    plusMinListener: PlusMinControl.Listener,
    viewHolderCreator: (View, CardItem, CardAdapterDelegate.Configurator) -> CardViewHolder
) : CardAdapterDelegate<CardItem>(
    configurator = configurator,
    delegateFactory = { PlusMinDelegate(plusMinListener, false) },
    viewHolderCreator = viewHolderCreator
)
