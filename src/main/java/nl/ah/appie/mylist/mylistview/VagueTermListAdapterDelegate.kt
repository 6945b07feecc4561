/*
 * Shows a VagueTermListItem as a product card when its shoppable passes the predicate. Items are
 * matched by the id of their VagueTermShoppable, and the view holder builds the card state
 * straight from the card layout, adding the item's image url.
 */
package nl.ah.appie.mylist.mylistview

import android.view.View
import listcomponents.VagueTermListItem
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import cards.CardItem
import cards.CardViewHolder
import cards.CollapsibleCardsPresenter
import app.listing.ListItem as Shoppable
import vagueterm.VagueTermShoppable

class VagueTermListAdapterDelegate<T : CardItem>(
    presenter: CollapsibleCardsPresenter,
    configurator: CardAdapterDelegate.Configurator,
    private val shoppablePredicate: (Shoppable) -> Boolean,
    viewHolderCreator: () -> T
) :
    CardAdapterDelegate<T>(
        presenter,
        configurator,
        shoppablePredicate,
        viewHolderCreator,
        ::VagueTermViewHolder) {

    override fun isForViewType(item: Any) = item is VagueTermListItem && shoppablePredicate(item.listItem.shoppable)

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both items must wrap a VagueTermShoppable; any other shoppable makes the cast throw a
        // ClassCastException.
        val oldId = ((oldItem as VagueTermListItem).listItem.shoppable as VagueTermShoppable).id
        val newId = ((newItem as VagueTermListItem).listItem.shoppable as VagueTermShoppable).id

        return oldId == newId
    }

    class VagueTermViewHolder(
        itemView: View,
        layout: CardItem,
        configurator: CardAdapterDelegate.Configurator
    ) : CardViewHolder(itemView, layout, configurator) {

        override fun createCardState(item: Any, x: Int) =
            (item as VagueTermListItem).run {
                // Unlike the ingredient holder, this calls cardLayout.createState directly rather
                // than the base createCardState.
                cardLayout.createState(this.listItem.shoppable, x).copy(ingredientImageUrl = this.imageUrl)
            }
    }
}
