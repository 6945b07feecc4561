/*
 * Turns FavoriteIngredientItem entries into basic cards. The ViewHolder maps the wrapped
 * ingredient to a CardState through CheckoutLineMapper for the given timeslot position. Items are
 * matched by ingredient id.
 */
package nl.ah.appie.favorites.list.delegates

import android.view.View

import cards.CardItem
import cards.CardState
import cards.CardViewHolder

import nl.ah.appie.composed.productcard.CardAdapterDelegate

import s70.FavoriteIngredientItem

import tx.BasicCardLayout

class FavoriteIngredientModelAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator
) : CardAdapterDelegate<BasicCardLayout>(
    configurator = configurator,
    layoutCreator = { BasicCardLayout(configurator = configurator) },
    viewHolderCreator = { view, cardLayout, viewConfigurator ->
        nl.ah.appie.favorites.list.delegates.FavoriteIngredientModelAdapterDelegate.ViewHolder(
            view,
            cardLayout,
            viewConfigurator
        )
    }
) {

    class ViewHolder(
        view: View,
        cardLayout: CardItem,
        configurator: CardAdapterDelegate.Configurator
    ) : CardViewHolder(view, cardLayout, configurator) {

        override fun createCardState(item: Any, timeslotPosition: Int): CardState {
            // The cast throws if anything other than a FavoriteIngredientItem is bound to this
            // holder.
            val ingredient = item as FavoriteIngredientItem
            return CheckoutLineMapper.toCardState(ingredient.ingredient, timeslotPosition)
        }
    }

    override fun isForViewType(item: Any): Boolean =
        item is FavoriteIngredientItem

    // Always reporting changed contents forces a rebind of every matching ingredient card on each
    // update.
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = false

    // Two items count as the same when their ingredient ids match; either cast throws for any
    // other item type.
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as FavoriteIngredientItem).ingredient.id == (newItem as FavoriteIngredientItem).ingredient.id

}
