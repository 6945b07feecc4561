/*
 * Shows an IngredientListItem as a product card. The delegate accepts only items whose shoppable
 * passes the predicate and matches items by shoppable id. Its view holder builds the card state
 * from the shoppable and then adds the ingredient image url.
 */
package nl.ah.appie.mylist.mylistview

import android.view.View
import listcomponents.IngredientListItem
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import cards.CardItem
import cards.CardViewHolder
import cards.CollapsibleCardsPresenter
import app.listing.ListItem as Shoppable
class IngredientListAdapterDelegate<T : CardItem>(
    presenter: CollapsibleCardsPresenter,
    configurator: CardAdapterDelegate.Configurator,
    private val shoppablePredicate: (Shoppable) -> Boolean,
    viewHolderCreator: () -> T) :
    CardAdapterDelegate<T>(
        presenter,
        configurator,
        shoppablePredicate,
        viewHolderCreator,
        ::IngredientListViewHolder) {

    /**
     * Both checks must hold, so an IngredientListItem whose shoppable fails the predicate is not
     * claimed by this delegate.
     */
    override fun isForViewType(item: Any) =
            item is IngredientListItem && shoppablePredicate(item.listItem.shoppable)

    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
            (oldItem as IngredientListItem).listItem.shoppable.id == (newItem as IngredientListItem).listItem.shoppable.id

    class IngredientListViewHolder(
        itemView: View,
        layout: CardItem,
        configurator: CardAdapterDelegate.Configurator
    ) : CardViewHolder(itemView, layout, configurator) {

        override fun createCardState(item: Any, x: Int) =
            (item as IngredientListItem).run {
                // The base state is built for the wrapped shoppable, not the wrapper, and copy
                // replaces only the image url.
                super.createCardState(this.listItem.shoppable, x).copy(ingredientImageUrl = this.imageUrl)
            }
    }
}
