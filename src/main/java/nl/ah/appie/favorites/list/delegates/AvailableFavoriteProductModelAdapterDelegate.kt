/*
 * Turns FavoriteProductItem entries whose product passes ShoppableOrderabilityChecker.canBeOrdered
 * into product cards. isForViewType claims those items. The ViewHolder maps the item's product to
 * a CardState through CheckoutLineMapper for the given timeslot position.
 */
package nl.ah.appie.favorites.list.delegates

import android.view.View

import listdomain.ShoppableOrderabilityChecker

import cards.CardItem
import cards.CardState
import cards.CardViewHolder

import nl.ah.appie.composed.productcard.CardAdapterDelegate

import s70.FavoriteProductItem

import tx.ProductCardLayout

class AvailableFavoriteProductModelAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator,
    private val filter: ShoppableOrderabilityChecker
): CardAdapterDelegate<ProductCardLayout>(
    configurator = configurator,
    layoutCreator = { ProductCardLayout(configurator = configurator) },
    viewHolderCreator = { view, cardLayout, viewConfigurator ->
        nl.ah.appie.favorites.list.delegates.AvailableFavoriteProductModelAdapterDelegate.ViewHolder(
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

        /**
         * The cast throws if an item other than a FavoriteProductItem is bound to this holder.
         */
        override fun createCardState(item: Any, timeslotPosition: Int): CardState {
            val favoriteProduct = item as FavoriteProductItem
            return CheckoutLineMapper.toCardState(favoriteProduct.product, timeslotPosition)
        }
    }

    // A FavoriteProductItem whose product cannot be ordered is not claimed by this delegate.
    override fun isForViewType(item: Any): Boolean =
        item is FavoriteProductItem && filter.canBeOrdered(item.product)

    // Always reporting changed contents makes every matching item rebind on each list update, even
    // when nothing differs.
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = false

    // Identity is the product id; both casts throw if either item is not a FavoriteProductItem.
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as FavoriteProductItem).product.id == (newItem as FavoriteProductItem).product.id

}
