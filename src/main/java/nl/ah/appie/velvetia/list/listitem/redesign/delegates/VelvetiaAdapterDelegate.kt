/*
 * Card-based delegate for Items that are autoType and not bonus, building a ZelfscanCardModel
 * layout per card through CardAdapterDelegate. Its holder narrows the item to Item before the base
 * class creates the card state.
 */
package nl.ah.appie.velvetia.list.listitem.redesign.delegates

import android.view.View

import cardmodels.ZelfscanCardModel

import itemtypes.autoType
import itemtypes.isBonus

import cards.CardItem
import cards.CardState
import cards.CardViewHolder

import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.dto.velvetia.Item

class VelvetiaAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator
): CardAdapterDelegate<ZelfscanCardModel>(
    viewHolderCreator = ::CardHolder,
    configurator = configurator,
    layoutCreator = { ZelfscanCardModel() },
) {
    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as Item) == (newItem as Item)

    // Identity uses full equality, like the content check, so an Item with any changed field is
    // diffed as a removed entry plus a new one rather than an update.
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as Item) == (newItem as Item)

    // Excludes bonus items, which VelvetiaBonusAdapterDelegate claims, so no Item matches both
    // delegates.
    override fun isForItem(item: Any) = item is Item && item.autoType() && !item.isBonus()

    class CardHolder(
        view: View,
        card: CardItem,
        config: CardAdapterDelegate.Configurator,
    ) : CardViewHolder(view, card, config) {
        // The cast holds for items routed here, since isForItem admits only Items.
        override fun createCardState(item: Any, listIndex: Int): CardState =
            super.createCardState(item as Item, listIndex)
    }
}
