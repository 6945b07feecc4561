/*
 * Creates and binds rows for SimilarProductsLaneItem, each holding a nested RecyclerView of
 * product cards and a title. The delegate registers itself as the click listener of every lane it
 * creates, so taps inside any lane come back to onLaneClick. onLaneClick passes tapped
 * BonusProducts to onItemClick, while onProductClick goes to the view holder instead. Every bind
 * of a lane also calls onLaneLoaded.
 */
package nl.ah.appie.product.search.presentation.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import b0.ImageLoader
import bc0.SimilarProductsLaneBinding
import com.google.android.material.datepicker.f_2
import com.eldevex.albertheijn.R
import fc0.SimilarProductsLaneViewHolder
import fl0.AdapterDelegate
import fl0.DelegateAdapter
import fl0.DelegateViewHolder
import fu.SimilarProductsLaneItem
import gh0.ViewFinder
import j70.BonusProduct
import nl.ah.appie.composed.productcard.CardAdapterDelegate
import nl.ah.appie.util.grid.clearAdapter
import app.ui.click.RecyclerClickAttacher

/**
 * Renders a SimilarProductsLaneItem as a horizontal lane of product cards; it also listens for
 * taps inside each lane through RecyclerClickAttacher.
 */
internal class SimilarProductsLaneAdapterDelegate(
    private val cardDelegate: CardAdapterDelegate.Configurator,
    private val showTitle: Boolean,
    private val onItemClick: (BonusProduct, Int) -> Unit,
    private val laneAttacher: RecyclerClickAttacher,
    private val onLaneLoaded: () -> Unit,
    private val onProductClick: (BonusProduct) -> Unit,
    private val imageLoader: ImageLoader,
) : AdapterDelegate<Any>(SimilarProductsLaneItem::class), RecyclerClickAttacher.OnItemClickListener {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val view = f_2.c(parent, R.layout.similar_products_lane, parent, false)
        // Bind the inflated layout; a missing child view is reported by its resource name.
        var missingId = R.id.lane_recycler_view
        // The lane list is checked before the title, so missingId names the first view that is
        // absent.
        val laneRecyclerView = ViewFinder.findChildViewById(view, R.id.lane_recycler_view) as RecyclerView?
        if (laneRecyclerView != null) {
            missingId = com.appsflyer.R.id.title
            val title = ViewFinder.findChildViewById(view, com.appsflyer.R.id.title) as TextView?
            if (title != null) {
                val binding = SimilarProductsLaneBinding(view as LinearLayout, laneRecyclerView, title)

                // Runs once per created holder, so every lane RecyclerView reports its taps to
                // this delegate.
                laneAttacher.attachItemClickListener(laneRecyclerView, this)

                return SimilarProductsLaneViewHolder(
                    cardDelegate,
                    binding,
                    imageLoader,
                    showTitle,
                    onProductClick,
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The cast assumes every holder passed here was made by onCreateViewHolder; clearAdapter runs
     * on the inner list each time the outer row is recycled.
     */
    override fun onViewRecycled(holder: DelegateViewHolder) {
        (holder as SimilarProductsLaneViewHolder).binding.laneRecyclerView.clearAdapter()
    }

    override fun bindViewHolder(
        item: Any,
        holder: DelegateViewHolder,
        payload: String?,
        payloads: List<Any>?,
    ) {
        super.bindViewHolder(
            item as SimilarProductsLaneItem,
            holder as SimilarProductsLaneViewHolder,
            payload,
            payloads,
        )
        // Called after every bind, including payload rebinds, so it can fire several times for the
        // same lane.
        onLaneLoaded()
    }

    override fun onLaneClick(recyclerView: RecyclerView, position: Int, v: View) {
        // The inner adapter must be a DelegateAdapter or the cast throws; getOrNull gives null for
        // a position outside the items, such as -1, and the tap is then ignored.
        val item = (recyclerView.adapter as DelegateAdapter).items.getOrNull(position)
        // Items of other types in the lane are ignored; the position passed on is the index within
        // the inner list, not the outer one.
        if (item is BonusProduct) {
            onItemClick(item, position)
        }
    }
}
