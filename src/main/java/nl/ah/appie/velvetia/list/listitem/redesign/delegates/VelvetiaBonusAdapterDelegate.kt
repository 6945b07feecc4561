/*
 * Card-based delegate for bonus Items, building a ZelfscanBonusCardModel layout per card through
 * CardAdapterDelegate. Its holder casts the item to Item before the base class creates the card
 * state, and both diff checks rely on plain equality.
 */
package nl.ah.appie.velvetia.list.listitem.redesign.delegates

import android.view.View

import cardmodels.ZelfscanBonusCardModel

import itemtypes.isBonus

import cards.CardItem
import cards.CardState
import cards.CardViewHolder

import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.dto.velvetia.Item

class VelvetiaBonusAdapterDelegate(
        configurator: CardAdapterDelegate.Configurator,
) : CardAdapterDelegate<ZelfscanBonusCardModel>(
        viewHolderCreator = ::SeldeNexHolder,
        configurator = configurator,
        layoutCreator = { ZelfscanBonusCardModel() },
) {

    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
            (oldItem as Item) == (newItem as Item)

    // Matches content equality, so an edited bonus Item is treated as a different entry and
    // rebound as a new row.
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            (oldItem as Item) == (newItem as Item)

    // Takes every bonus Item regardless of autoType, the counterpart of the non-bonus check in
    // VelvetiaAdapterDelegate.
    override fun isForItem(item: Any) = item is Item && item.isBonus()

    class SeldeNexHolder(
            view: View,
            card: CardItem,
            config: CardAdapterDelegate.Configurator,
    ) : CardViewHolder(view, card, config) {

        // The cast holds for items routed here, because isForItem admits only Items.
        override fun createCardState(item: Any, listIndex: Int): CardState =
            super.createCardState(item as Item, listIndex)
    }
}
