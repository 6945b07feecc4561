/*
 * Renders non-optional bundle products as standard product cards by unwrapping each
 * ProductBundleItem.Product so the shared card logic sees the inner product. The delegate selects
 * and diffs items, and its private view holder builds the card state on each bind.
 */
package nl.ah.appie.bubbles.presentation.productbundle.productcollection

import android.view.View
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.composed.productcard.CardAdapterDelegate.Configurator
import vq.ProductBundleItem

/**
 * A [CardAdapterDelegate] which is applied to mandatory products contained in the bundle. Forces
 * the ID check to match on the product itself rather than the bundle item.
 */
internal class MandatoryProductAdapterDelegate(
    configurator: Configurator,
    itemFactory: () -> CardItem
) : CardAdapterDelegate<CardItem>(
    configurator = configurator,
    layoutCreator = itemFactory,
    viewHolderCreator = ::MandatoryProductViewHolder
) {

    /**
     * The isOptional flag splits Product items between this delegate and
     * OptionalProductAdapterDelegate, so each Product goes to one of the two.
     */
    override fun isForViewType(item: Any): Boolean {
        return item is ProductBundleItem.Product && !item.isOptional
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is ProductBundleItem.Product && newItem is ProductBundleItem.Product) {
            super.areItemsTheSame(oldItem.product, newItem.product)
        } else {
            // Falls back to the base comparison when either item is not a Product, for example a
            // Header compared with a Product.
            super.areItemsTheSame(oldItem, newItem)
        }
    }

    private class MandatoryProductViewHolder(
        view: View,
        item: CardItem,
        configuration: Configurator,
    ) : CardViewHolder(view, item, configuration) {

        /**
         * The cast relies on isForViewType admitting only Product items; the copy then locks a
         * mandatory item as not optional, not removable and not quantity-editable.
         */
        override fun createCardState(item: Any, position: Int): CardState {
            return super.createCardState((item as ProductBundleItem.Product).product, position).copy(
                isOptional = false,
                isRemovable = false,
                isQuantityEditable = false
            )
        }
    }
}
