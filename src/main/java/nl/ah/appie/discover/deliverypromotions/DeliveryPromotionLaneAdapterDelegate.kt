/*
 * Shows a horizontal lane of delivery promotion group cards inside a vertical list.
 * onCreateViewHolder gives each holder its own nested adapter that renders the cards. It registers
 * this delegate as the click listener on the lane's RecyclerView and sets spacing, fixed size,
 * prefetch and snapping. bind loads the lane's groups into the nested adapter, swaps it in and
 * shows the title and subtitle only when present. A click is mapped back to its group through the
 * nested adapter's items. The layout manager saves and restores the lane's scroll state.
 */
package nl.ah.appie.discover.deliverypromotions

import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.s_2
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import delegates.ItemPosition
import delegates.NestedLaneViewHolder
import delegates.SpacingDecoration
import dimens.resolveDimen
import discoverbindings.DeliveryPromotionLaneBinding
import discoverclicks.DiscoverItemClickListener
import app.ui.click.RecyclerClickAttacher
import nl.ah.appie.discover.card.LargeDeliveryPromotionGroupCardAdapterDelegate
import nl.ah.appie.util.widget.recyclerview.NestedDelegateAdapter
import promotionlanes.DeliveryPromotionLane
import promotions.DeliveryPromotionGroup

internal class DeliveryPromotionLaneAdapterDelegate(
    private val clickListener: DiscoverItemClickListener,
    private val touchHelper: RecyclerClickAttacher
) : AdapterDelegate<DeliveryPromotionLane, DeliveryPromotionLaneAdapterDelegate.DeliveryPromotionLaneViewHolder>(
    DeliveryPromotionLane::class
), RecyclerClickAttacher.OnItemClickListener {

    /**
     * Any two lanes count as the same item, so a new lane is treated as the same item as the old
     * one and never as a separate insert or move.
     */
    override fun areItemsTheSame(oldItem: DeliveryPromotionLane, newItem: DeliveryPromotionLane): Boolean = true

    override fun onItemClick(recyclerView: RecyclerView, position: Int, view: View) {
        // The cast requires the RecyclerView's adapter to be a NestedDelegateAdapter and the
        // clicked item to be a DeliveryPromotionGroup; any other type throws here.
        val item = (recyclerView.adapter as NestedDelegateAdapter).items[position] as DeliveryPromotionGroup
        clickListener.onDeliveryPromotionGroupClick(item, ItemPosition(position, view.id))
    }

    override fun onCreateViewHolder(parent: ViewGroup): DeliveryPromotionLaneViewHolder {
        val context = parent.context
        // Each holder gets its own nested adapter, which holds only the large card delegate.
        val nestedAdapter = NestedDelegateAdapter(listOf(LargeDeliveryPromotionGroupCardAdapterDelegate())).apply {
            trackingName = "discover-delivery-bundle-bonus"
        }
        val binding = DeliveryPromotionLaneBinding.inflate(LayoutInflater.from(context), parent, false)
        val viewHolder = DeliveryPromotionLaneViewHolder(binding, nestedAdapter)

        binding.laneRecyclerView.run {
            // This delegate is the click target, so taps on cards arrive in onItemClick with the
            // nested position and the clicked view.
            touchHelper.attachItemClickListener(this, this@DeliveryPromotionLaneAdapterDelegate)
            isNestedScrollingEnabled = false
            // Handles space between items
            addItemDecoration(
                SpacingDecoration(
                    Rect(0, 0, context.resolveDimen(R.dimen.discover_card_middle_spacing), 0),
                    true
                )
            )
            // Declares that item changes do not change the RecyclerView's own size.
            setHasFixedSize(true)
            (layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = 5
            // Handles automatic snapping on scroll
            s_2().attachToRecyclerView(this)
        }

        return viewHolder
    }

    internal class DeliveryPromotionLaneViewHolder(
        internal val binding: DeliveryPromotionLaneBinding,
        private val adapter: NestedDelegateAdapter
    ) : NestedLaneViewHolder<DeliveryPromotionLane>(binding.root) {

        private val resources = binding.root.context.resources

        override fun bind(item: DeliveryPromotionLane) {
            val lane = item

            // Items are set before swapAdapter, so the nested list already holds this lane's
            // groups when it is attached. Passing false keeps the existing views instead of
            // removing and recycling them.
            adapter.setItems(lane.groups)
            binding.divider.visibility = View.GONE
            binding.laneRecyclerView.swapAdapter(adapter, false)

            // Both visibilities are reset on every bind, so a recycled holder does not keep a
            // title or subtitle from an earlier lane.
            binding.title.visibility = if (lane.title != null) View.VISIBLE else View.GONE
            binding.subtitle.visibility = if (lane.subtitle != null) View.VISIBLE else View.GONE

            lane.title?.let {
                binding.title.text = it.resolve(resources)
            }
            lane.subtitle?.let {
                binding.subtitle.text = it.resolve(resources)
            }
            notifyBound()
        }

        override fun getNestedAdapter() = adapter
        /**
         * Scroll state goes through the layout manager in both directions. If no layout manager is
         * set, nothing is restored and saveState returns null.
         */
        override fun restoreState(state: Parcelable) {
            binding.laneRecyclerView.layoutManager?.onRestoreInstanceState(state)
        }
        override fun saveState() = binding.laneRecyclerView.layoutManager?.onSaveInstanceState()
    }
}
