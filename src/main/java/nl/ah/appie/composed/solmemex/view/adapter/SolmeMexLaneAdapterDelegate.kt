/*
 * Renders a lane of shop entries as a nested RecyclerView. Each lane holder gets its own inner
 * DelegationAdapter that binds individual entries through SolmeMexAdapterDelegate. Clicks inside a
 * lane are routed by laneAttacher back to onItemClick, which resolves the entry from that inner
 * adapter and passes it to itemClickListener. The holder saves and restores the inner layout
 * manager's state, so each lane can keep its scroll position.
 */
package nl.ah.appie.composed.solmemex.view.adapter

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import adapterdelegates.DelegationAdapter
import adapterdelegates.SpacingItemDecoration
import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StatefulViewHolder
import androidx.recyclerview.widget.s_2
import com.eldevex.albertheijn.R
import dimens.DimenResolver
import errors.ErrorReporter
import java.util.Objects
import lanebindings.BonusOfferSlotBinding
import app.ui.click.RecyclerClickAttacher
import shopentrymodels.SolmeMexLaneItem
import shopentrymodels.ShopEntryItem
import shopentryviews.ShopEntryClickListener
import tracking.ImpressionTracker

class SolmeMexLaneAdapterDelegate(
    val itemClickListener: ShopEntryClickListener,
    val laneAttacher: RecyclerClickAttacher,
    val impressionTracker: ImpressionTracker
) : AdapterDelegate<Any>(SolmeMexLaneItem::class),
    RecyclerClickAttacher.OnItemClickListener {

    /**
     * Dimension resource for the lane's left padding. It is applied only when it is above zero,
     * and only to holders created after it is set, since it is read in onCreateViewHolder.
     */
    var paddingResId: Int = 0

    /**
     * A new inner adapter is created for every lane holder this delegate creates, so each lane
     * shows its own entries.
     */
    private val laneAdapter get() = run {
        DelegationAdapter(SolmeMexAdapterDelegate(impressionTracker))
    }

    /**
     * Every pair of lane items is reported as the same item, whatever entries they hold.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    /**
     * The position is looked up in the clicked inner recycler's own adapter. A missing adapter, an
     * out-of-range position (through getOrNull) or an item that is not a ShopEntryItem is sent to
     * the error reporter instead of crashing.
     */
    override fun onItemClick(recyclerView: RecyclerView, adapterPosition: Int, v: View) {
        val shopEntrySlotAdapter = recyclerView.adapter as? DelegationAdapter
        when (val itemClicked = shopEntrySlotAdapter?.items?.getOrNull(adapterPosition)) {
            is ShopEntryItem -> itemClickListener.onShopEntryClicked(itemClicked, adapterPosition)
            else -> ErrorReporter.report(Exception("Unknown item clicked $itemClicked"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.shop_entries_lane, parent, false)
        // Throws a NullPointerException with the message "rootView" if inflation yields null.
        Objects.requireNonNull(view, "rootView")
        val recycler = view as RecyclerView
        val binding = BonusOfferSlotBinding(recycler, recycler, 1)

        // setPadding replaces all four paddings, so the top, right and bottom padding become zero
        // here.
        if (paddingResId > 0) {
            recycler.setPadding(context.resources.getDimensionPixelSize(paddingResId), 0, 0, 0)
        }

        val laneViewHolder = LaneViewHolder(binding, laneAdapter)

        // The click listener is attached once for each created lane recycler, with this delegate
        // as the listener.
        laneAttacher.attachItemClickListener(recycler, this)
        return laneViewHolder
    }

    class LaneViewHolder(
        val binding: BonusOfferSlotBinding,
        adapter: DelegationAdapter
    ) : StatefulViewHolder(binding.root as RecyclerView) {

        val adapter: DelegationAdapter = adapter

        /**
         * Decoration, adapter and snapping are set up once in init. Doing this in bind would stack
         * a new item decoration on every rebind.
         */
        init {
            (binding.recycler as RecyclerView).apply {
                isNestedScrollingEnabled = false
                addItemDecoration(createItemDecoration())
                setHasFixedSize(true)
                this.adapter = this@LaneViewHolder.adapter
                s_2().attachToRecyclerView(this)
            }
        }

        /**
         * Does nothing if the inner recycler has no layout manager.
         */
        override fun restoreState(state: Parcelable) {
            (binding.recycler as RecyclerView).layoutManager?.onRestoreInstanceState(state)
        }

        /**
         * Returns null when there is no layout manager to save.
         */
        override fun saveState(): Parcelable? {
            return (binding.recycler as RecyclerView).layoutManager?.onSaveInstanceState()
        }

        /**
         * Replaces the inner adapter's entries with those of the lane, then finishes the bind.
         */
        override fun bind(item: Any) {
            val shopEntryLane = item as SolmeMexLaneItem
            adapter.setItems(shopEntryLane.entries)
            finishBind()
        }

        private fun createItemDecoration(): RecyclerView.ItemDecoration {
            val context = (binding.recycler as RecyclerView).context

            // Only the right edge gets spacing, taken from the card middle spacing dimension.
            val rect = Rect().apply {
                this.right = DimenResolver.resolve(context, R.dimen.shop_entry_card_middle_spacing)
            }
            return SpacingItemDecoration(rect, true)
        }
    }
}
