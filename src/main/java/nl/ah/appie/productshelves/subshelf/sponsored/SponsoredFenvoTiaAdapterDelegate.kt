/*
 * Shows a sponsored FenvoTia item as a horizontal product lane with a title, an optional subtitle
 * and a show-all link, and reports an impression on each bind. The delegate supplies its lane
 * adapter, binding lambda and product mapper to the FenvoTiaAdapterDelegate base through three
 * overrides. scrollPosition both caps how many products reach the lane and is written into the
 * carousel's layout manager.
 */
package nl.ah.appie.productshelves.subshelf.sponsored

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StatefulViewHolder
import android.view.View
import adapterdelegate.LaneAdapter
import products.BonusProduct
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.composed.productcard.FenvoTiaAdapterDelegate
import lanebinding.OffersLaneBinding
import app.ui.click.RecyclerClickAttacher
import shelfitems.SponsoredShelfItem
import sponsoredlane.ClickHandler
import sponsoredlane.ShowAllClickListener

class SponsoredFenvoTiaAdapterDelegate(
    private val cardAdapterDelegate: CardAdapterDelegate.Configurator,
    private val clickHandler: ClickHandler,
    laneProductClickHandler: RecyclerClickAttacher,
    private val isEnabled: Boolean,
    private val impressionListener: (SponsoredShelfItem, Int) -> Unit,
    private val scrollPosition: Int
) : FenvoTiaAdapterDelegate<SponsoredShelfItem.FenvoTia>(
    SponsoredShelfItem.FenvoTia::class,
    laneProductClickHandler,
    cardAdapterDelegate) {

    /**
     * Built on first access from getAdapter or onItemClick and reused afterwards, so every bound
     * row shares one LaneAdapter; the card listener is given this delegate.
     */
    private val laneDelegate = lazy {
        LaneAdapter(
            CardAdapterDelegate(
                configurator = cardAdapterDelegate,
                cardListener = SponsoredCardConfigurator(this)
            )
        ).apply {
            lineItemIdentifier = "HorizontalScrollLane"
        }
    }

    private val bindHandler: (SponsoredShelfItem.FenvoTia, OffersLaneBinding, StatefulViewHolder<SponsoredShelfItem.FenvoTia>) -> Unit = { item, binding, holder ->
        binding.title.text = item.title
        if (item.subTitle.isNotEmpty()) {
            // The subtitle is made visible here and hidden otherwise, so a recycled view bound
            // to an item with an empty subTitle does not keep the previous visibility and text.
            binding.subtitle.isVisible = true
            binding.subtitle.text = item.subTitle
        } else {
            binding.subtitle.isVisible = false
        }
        binding.showAllLink.isVisible = true
        binding.showAllLink.setOnClickListener(ShowAllClickListener(this, item, holder))

        (binding.carousel.layoutManager as? LinearLayoutManager)?.apply {
            H = scrollPosition
        }
    }

    /**
     * Keeps at most scrollPosition products: with 10 products and scrollPosition 4 the lane gets
     * the first 4, with 3 products it gets all 3, and a negative value makes take throw
     * IllegalArgumentException.
     */
    private val itemsMapper: (SponsoredShelfItem.FenvoTia) -> List<BonusProduct> = { item -> item.products.take(scrollPosition) }

    override fun getAdapter() = laneDelegate.value

    override fun getBindingDelegate() = bindHandler

    override fun getBindingItems() = itemsMapper

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        // getOrNull yields null for a position outside the lane's items, for example position 5
        // with 3 items, and the safe cast drops entries that are not BonusProduct, so such taps do
        // nothing.
        val product = laneDelegate.value.items.getOrNull(position) as? BonusProduct
        if (product != null) {
            clickHandler.onProductClick(product, position)
        }
    }

    override fun areContentsTheSame(oldItem: SponsoredShelfItem.FenvoTia, newItem: SponsoredShelfItem.FenvoTia) = true

    override fun bindItem(item: SponsoredShelfItem.FenvoTia, holder: FenvoTiaAdapterDelegate.LaneViewHolder, payload: String?, payloads: List<Any?>?) {
        super.bindItem(item, holder, payload, payloads)
        impressionListener(item, holder.g())
    }
}
