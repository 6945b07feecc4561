/*
 * Adapts the shared product-card delegate to rows of OrderedProductItem. Each card is built from
 * the wrapped product, then overlaid with the ordered quantity and a highlight flag. The creator
 * lambda captures padding and highlighted from this delegate's constructor, so every holder it
 * makes shares those values.
 */
package nl.ah.appie.myorders.detail

import android.view.View
import cards.CardItem
import cards.CardState
import cards.CardViewHolder
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import orderedproduct.OrderedProductItem

public class OrderedProductModelAdapterDelegate(
    config: CardAdapterDelegate.Configurator,
    externalCardModel: (() -> CardItem),
    padding: Int,
    highlighted: Boolean,
) : CardAdapterDelegate<CardItem>(
    viewHolderCreator = { itemView, layout, configurator ->
        OrderedProductViewHolder(
            itemView,
            layout,
            configurator,
            padding,
            highlighted
        )
    },
    layoutCreator = externalCardModel,
    configurator = config,
) {

    // Items are claimed by their runtime type alone.
    override fun isForViewType(item: Any): Boolean = item is OrderedProductItem

    // Both casts assume OrderedProductItem and throw ClassCastException otherwise. Only the
    // quantity and the product id count as content.
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as OrderedProductItem
        newItem as OrderedProductItem
        return oldItem.quantity == newItem.quantity &&
            oldItem.product.id == newItem.product.id
    }

    // Only left and right padding are replaced; the view's existing top and bottom padding are
    // kept.
    public class OrderedProductViewHolder(
        parent: View,
        cardModel: CardItem,
        configurator: CardAdapterDelegate.Configurator,
        padding: Int,
        private val highlighted: Boolean
    ) : CardViewHolder(
        // Padding is applied before the base holder sees the view
        parent.apply { setPadding(padding, paddingTop, padding, paddingBottom) },
        cardModel,
        configurator
    ) {

        // The base state comes from item.product and is then copied with the ordered quantity. The
        // highlight is dropped for unavailable products: highlighted true with unavailable true
        // gives isHighlighted false.
        override fun createCardState(item: Any, index: Int): CardState {
            item as OrderedProductItem
            val productAsCardModel = super.createCardState(item.product, index)
            return productAsCardModel
                .copy(
                    initialQuantity = item.quantity,
                    isHighlighted = highlighted && !productAsCardModel.unavailable
                )
        }
    }
}
