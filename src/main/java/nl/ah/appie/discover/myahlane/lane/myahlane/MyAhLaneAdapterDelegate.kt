/*
 * Shows the My AH lane: a header, an optional show-all link and a nested grid of tiles.
 * onCreateViewHolder inflates the row, registers this delegate through laneAdapter as the inner
 * list's click listener and tags the root. The holder adds grid spacing once, when it is created.
 * On each bind it gives the lane's tiles to its own nested adapter and swaps that adapter into the
 * inner list. onViewRecycled calls clearAdapter on the inner list, and the next bind swaps
 * nestedAdapter back in. Tile clicks reach onItemClick, which forwards the clicked model to
 * itemClickListener.
 */
package nl.ah.appie.discover.myahlane.lane.myahlane

import fl0.AdapterDelegate
import fl0.DelegateAdapter
import fl0.DelegateViewHolder
import adapterdelegate.GridSpacingItemDecoration
import adapterdelegate.ItemPosition
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.eldevex.albertheijn.R
import app.ui.click.RecyclerClickAttacher
import laneclick.LaneItemClickListener
import laneclick.TrackedLaneHolder
import laneholder.LaneViewHolder
import lanemodel.ClickableLaneItem
import logging.ErrorReporter
import myahlanebinding.MyAhLaneItemBinding
import myahlanemodel.MyAhLane
import nl.ah.appie.util.grid.clearAdapter
import nl.ah.appie.util.widget.recyclerview.NestedDelegateAdapter
import tileadapter.MyAhLaneTilesAdapter

class MyAhLaneAdapterDelegate(
    val itemClickListener: LaneItemClickListener,
    val laneAdapter: RecyclerClickAttacher,
) : AdapterDelegate<MyAhLane>(MyAhLane::class), RecyclerClickAttacher.OnItemClickListener {
    /**
     * Any two MyAhLane models count as the same item, so a new lane is handled as an update of the
     * old one.
     */
    override fun areItemsTheSame(old: MyAhLane, new: MyAhLane): Boolean = true

    override fun onItemClick(parent: RecyclerView, position: Int, view: View) {
        // parent is the inner tile list, and position indexes its items. A non-DelegateAdapter or
        // a non-clickable item gives null, which is reported instead of forwarded.
        val model = (parent.adapter as? DelegateAdapter)?.getItem(position) as? ClickableLaneItem
        if (model != null) {
            itemClickListener.onItemClicked(model, ItemPosition(position, itemViewType))
        } else {
            ErrorReporter.report(Exception("Unknown item clicked $model"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val itemBinding = MyAhLaneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        val viewHolder = MyAhLaneViewHolder(itemBinding, itemClickListener)

        laneAdapter.attachItemClickListener(itemBinding.laneRecyclerView, this)
        // Uses the same loyalty_lane_tag string resource as the loyalty campaign lane.
        itemBinding.root.tag = viewHolder.itemView.resources.getString(R.string.loyalty_lane_tag)
        return viewHolder
    }

    override fun onViewRecycled(viewHolder: DelegateViewHolder) {
        // The cast assumes the holder came from this delegate's onCreateViewHolder; any other
        // holder type throws ClassCastException.
        val binding = (viewHolder as MyAhLaneViewHolder).binding
        binding.laneRecyclerView.clearAdapter()
    }

    class MyAhLaneViewHolder(
        val binding: MyAhLaneItemBinding,
        val itemClickListener: LaneItemClickListener,
    ) :
        LaneViewHolder(binding.root), TrackedLaneHolder {
        val nestedAdapter: NestedDelegateAdapter =
            MyAhLaneTilesAdapter(MyAhLaneTileAdapterDelegate())

        /**
         * Added in init rather than in bind, because decorations accumulate and would stack
         * spacing on every rebind.
         */
        init {
            binding.laneRecyclerView.apply {
                addItemDecoration(
                    GridSpacingItemDecoration(
                        resources.getDimensionPixelSize(R.dimen.ah_tiles_grid_spacing),
                    ),
                )
            }
        }

        override fun provideAdapter(): NestedDelegateAdapter = nestedAdapter

        override fun restoreScrollState(state: Parcelable) {
            binding.laneRecyclerView.layoutManager?.onRestoreInstanceState(state)
        }

        override fun saveScrollState(): Parcelable? =
            binding.laneRecyclerView.layoutManager?.onSaveInstanceState()

        override fun premiumLabelInRow(): View = binding.premiumLabelInRow
        override fun premiumLabelInColumn(): View = binding.premiumLabelInColumn
        override fun titleView(): TextView = binding.title

        override fun bind(item: Any) {
            item as MyAhLane
            bindHeader(item)

            nestedAdapter.setItems(item.tiles)
            // Passing false keeps the existing tile views rather than removing and recycling them.
            binding.laneRecyclerView.swapAdapter(nestedAdapter, false)

            binding.title.setText(R.string.discover_stamp_program_title)

            // Both branches set visibility explicitly because a reused holder may still show the
            // link from an earlier lane.
            if (item.showAllLinkVisible) {
                binding.showAllLink.isVisible = true
                binding.showAllLink.apply {
                    setText(R.string.discover_stamp_program_show_all_link)
                    // The click listener is set only while the link is visible.
                    setOnClickListener {
                        itemClickListener.onShowAllClicked()
                    }
                }
            } else {
                binding.showAllLink.isVisible = false
            }

            onBound()
        }

        companion object {
            const val DEFAULT_ID = 0
        }
    }
}
