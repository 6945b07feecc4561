/*
 * Shows favorite products that cannot be ordered as cards marked as deleted, with no add button.
 * canHandle picks these items by asking the orderability checker about each product. The base
 * delegate gets a view holder factory and a layout creator, both built around the same
 * configurator. Each view holder builds its card state from the product and its position, then
 * turns on the deleted look and hides the add button.
 */
package nl.ah.appie.favorites.list.delegates

import ProductCardStates
import android.view.View
import listdomain.ShoppableOrderabilityChecker
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import favoritecard.FavoriteProductCardLayout
import favoritemodel.FavoriteProductModel
import nl.ah.appie.composed.productcard.CardAdapterDelegate

internal class UnavailableFavoriteProductModelAdapterDelegate(
    configurator: CardAdapterDelegate.Configurator,
    val availabilityChecker: ShoppableOrderabilityChecker,
) : CardAdapterDelegate<FavoriteProductCardLayout>(
    configurator = configurator,
    viewHolderCreator = ViewHolderFactory,
    layoutCreator = ModelProvider(configurator),
) {
    /**
     * Both items are cast without a check, so they must be FavoriteProductModel, as canHandle
     * requires; any other type throws ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as FavoriteProductModel).product.id == (newItem as FavoriteProductModel).product.id
    }

    /**
     * Every pair with the same id is reported as changed, so these cards are rebound on each diff.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun canHandle(item: Any): Boolean {
        // A favorite is claimed only while the checker says its product cannot be ordered;
        // orderable favorites are rejected here.
        return item is FavoriteProductModel && !availabilityChecker.canBeOrdered(item.product)
    }

    private class ProductViewHolder(
        view: View,
        cardItem: CardItem,
        configurator: Configurator,
    ) : CardViewHolder<FavoriteProductModel>(view, cardItem, configurator) {

        // Unavailable products are rendered as removed from the assortment
        override fun createState(item: FavoriteProductModel, position: Int): CardState {
            return ProductCardStates.create(item.product, position).copy(
                showDeletedProduct = true,
                showAddButton = false,
            )
        }
    }

    private class ModelProvider(private val configurator: Configurator) : Function0<FavoriteProductCardLayout> {
        /**
         * The configurator serves as both the layout's configuration and its listener.
         */
        override fun invoke() = FavoriteProductCardLayout(configuration = configurator, listener = configurator)
    }

    private object ViewHolderFactory : Function3<View, CardItem, Configurator, ProductViewHolder> {

        override fun invoke(
            view: View,
            cardItem: CardItem,
            configurator: Configurator,
        ) = ProductViewHolder(view, cardItem, configurator)
    }

}
