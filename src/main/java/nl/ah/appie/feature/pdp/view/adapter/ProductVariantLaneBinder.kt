/*
 * Binds the similar-products lane: it sets the title text and hides the show-all link. When the
 * list uses a LinearLayoutManager, it also asks that manager to prefetch six items on initial
 * layout. The item and holder arguments are not used.
 */
package nl.ah.appie.feature.pdp.view.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StatefulViewHolder
import com.eldevex.albertheijn.R
import variant.ProductVariantLaneItem
import databinding.OffersLaneBinding

object ProductVariantLaneBinder : (ProductVariantLaneItem, OffersLaneBinding, StatefulViewHolder<ProductVariantLaneItem>) -> Unit {

    override fun invoke(item: ProductVariantLaneItem, binding: OffersLaneBinding, holder: StatefulViewHolder<ProductVariantLaneItem>) {
        with(binding) {
            title.text = root.context.getString(R.string.similar_products_lane_title)
            showAllLink.visibility = View.GONE

            (laneRecyclerView.layoutManager as? LinearLayoutManager)?.setInitialPrefetchItemCount(
                6
            )
        }
    }
}
