package nl.ah.appie.mylist.mylistview

import android.view.View
import listcomponents.SmartNoteSearchResultItem
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import cards.CardItem
import cards.CardViewHolder
import obvabex.ObvaBexCardLayout

/**
 * Card delegate for smart-note search results; the layout is always a ObvaBexCardLayout built
 * from the same configurator.
 */
class ObvaBexSearchResultAdapterDelegate (configurator: CardAdapterDelegate.Configurator) :
    CardAdapterDelegate<ObvaBexCardLayout>(
        configurator = configurator,
        layoutCreator = { ObvaBexCardLayout(configurator) },
        viewHolderCreator = { itemView, layout, configurator ->
            ObvaBexViewHolder(itemView, layout, configurator)
        }) {

    override fun isForViewType(item: Any) = item is SmartNoteSearchResultItem

    // Two search results count as the same item when their result ids match; areContentsTheSame
    // compares the whole item, so a changed checkbox state rebinds the card.
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        oldItem is SmartNoteSearchResultItem && newItem is SmartNoteSearchResultItem &&
            oldItem.result.id == newItem.result.id

    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        oldItem == newItem

    class ObvaBexViewHolder(itemView: View, layout: CardItem, configurator: CardAdapterDelegate.Configurator) :
        CardViewHolder(itemView, layout, configurator) {

        override fun createCardState(item: Any, x: Int) =
            (item as SmartNoteSearchResultItem).run {
                // The checkbox state travels as the "checkboxExtra" extra on the card state; that
                // key has to match what reads it.
                cardLayout.createState(this.result, x)
                    .apply { putExtra("checkboxExtra", this@run.checkboxState) }
                    .copy(ingredientImageUrl = this.imageUrl)
            }

    }
}
