/*
 * Turns FavoriteVagueTermItem entries into basic cards. The ViewHolder maps the wrapped vague term
 * to a CardState through CheckoutLineMapper for the given timeslot position. Items are matched by
 * term name.
 */
package nl.ah.appie.favorites.list.delegates

import android.view.View

import cards.CardItem
import cards.CardState
import cards.CardViewHolder

import nl.ah.appie.composed.productcard.CardAdapterDelegate

import s70.FavoriteVagueTermItem

import tx.BasicCardLayout

class FavoriteVagueTermModelAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator
) : CardAdapterDelegate<BasicCardLayout>(
    configurator = configurator,
    layoutCreator = { BasicCardLayout(configurator = configurator) },
    viewHolderCreator = { view, cardLayout, viewConfigurator ->
        nl.ah.appie.favorites.list.delegates.FavoriteVagueTermModelAdapterDelegate.ViewHolder(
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
            // The cast throws if anything other than a FavoriteVagueTermItem is bound to this
            // holder.
            val vagueTerm = item as FavoriteVagueTermItem
            return CheckoutLineMapper.toCardState(vagueTerm.vagueTerm, timeslotPosition)
        }
    }

    override fun isForViewType(item: Any): Boolean =
        item is FavoriteVagueTermItem

    // Always reporting changed contents forces a rebind of every matching vague term card on each
    // update.
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = false

    // Identity is the term name, so two vague terms with the same name are treated as one item
    // when the list is diffed.
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as FavoriteVagueTermItem).vagueTerm.name == (newItem as FavoriteVagueTermItem).vagueTerm.name
}
