/*
 * Shows a lane of similar products. FenvoTiaAdapterDelegate receives a lazily built
 * CardLaneAdapter, ProductVariantLaneItemsSelector to extract the products and
 * ProductVariantLaneBinder to set up the lane view. Clicks are mapped by position in that adapter
 * back to a BonusProduct and forwarded to onProductClick. isCompact and isClickable are stored as
 * public properties but are not read in this class.
 */
package nl.ah.appie.feature.pdp.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StatefulViewHolder
import products.BonusProduct
import cardlane.CardLaneAdapter
import databinding.OffersLaneBinding
import app.ui.click.RecyclerClickAttacher
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.composed.productcard.FenvoTiaAdapterDelegate
import variant.ProductVariantLaneItem

class ProductVariantLaneAdapterDelegate(
    val cardCallbacks: CardAdapterDelegate.Configurator,
    private val onProductClick: (product: BonusProduct) -> Unit,
    laneAttacher: RecyclerClickAttacher,
    val isCompact: Boolean,
    val isClickable: Boolean,
) : FenvoTiaAdapterDelegate<ProductVariantLaneItem>(
    ProductVariantLaneItem::class,
    laneAttacher,
    cardCallbacks
) {
    /**
     * Created on first use and then reused; ProductVariantViewHolderCreator receives this delegate
     * to build the card holders.
     */
    private val similarLaneAdapter by lazy {
        CardLaneAdapter(
            baseCardAdapterDelegate = CardAdapterDelegate(
                configurator = cardCallbacks,
                viewHolderCreator = ProductVariantViewHolderCreator(this)
            )
        ).apply { debugTag = "similar-product" }
    }

    /**
     * Any two variant lane items count as the same entry.
     */
    override fun areItemsTheSame(oldItem: ProductVariantLaneItem, newItem: ProductVariantLaneItem): Boolean = true

    /**
     * Positions out of range and entries that are not a BonusProduct produce no callback.
     */
    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        (similarLaneAdapter.items.getOrNull(position) as? BonusProduct)?.let { onProductClick(it) }
    }

    override val adapter: CardLaneAdapter get() = similarLaneAdapter

    override val bindingItems: (ProductVariantLaneItem) -> List<BonusProduct> = ProductVariantLaneItemsSelector

    override val bindingDelegate: (
        ProductVariantLaneItem,
        OffersLaneBinding,
        StatefulViewHolder<ProductVariantLaneItem>
    ) -> Unit = ProductVariantLaneBinder
}
