/*
 * Shows a horizontal lane of favorite lists, built from a nested adapter with one card per list.
 * onCreateViewHolder inflates the lane, registers this delegate as the click listener on the inner
 * RecyclerView and sets spacing, fixed size and prefetch. bind colours the favorites with the
 * colors provider in default sorting, pushes them into the holder's nested adapter and swaps it
 * in. It also sets the title and wires the see-all button to this holder and lane. Recycling a
 * holder clears the inner adapter, and the layout manager saves and restores scroll state.
 */
package nl.ah.appie.discover.favorites

import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import colors.ColorsProvider
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import delegates.ItemAdapter
import delegates.ItemPosition
import delegates.NestedLaneViewHolder
import delegates.SpacingDecoration
import dimens.resolveDimen
import discoverclicks.DiscoverItemClickListener
import favoritelanes.FavoritesLane
import favoritelanes.FavoritesSeeAllClickListener
import favoritelists.FavoriteListItem
import app.ui.click.RecyclerClickAttacher
import nl.ah.appie.util.grid.clearAdapter
import nl.ah.appie.util.widget.recyclerview.NestedDelegateAdapter
import offerbindings.OffersLaneBinding

/**
 * Adapter delegate used to display the lane of favorite lists.
 *
 * This view is built using a nested adapter delegate.
 */
class FavoritesLaneViewDataAdapterDelegate(
    val colorsProvider: ColorsProvider,
    val discoverItemClickListener: DiscoverItemClickListener,
    private val touchHelper: RecyclerClickAttacher,
) : AdapterDelegate<FavoritesLane, FavoritesLaneViewDataAdapterDelegate.FavoritesLaneViewHolder>(FavoritesLane::class),
    RecyclerClickAttacher.OnItemClickListener {

    /**
     * Every lane counts as the same item as any other, so a new lane is treated as the same item
     * as the previous one.
     */
    override fun areItemsTheSame(oldItem: FavoritesLane, newItem: FavoritesLane): Boolean = true

    override fun onItemClick(recyclerView: RecyclerView, position: Int, view: View) {
        // getItem may return null here, and the check then throws IllegalStateException with "Item
        // is null".
        val item = (recyclerView.adapter as ItemAdapter).getItem(position)
        check(item != null) { "Item is null" }

        // Only FavoriteListItem clicks reach the listener; other non-null item types are silently
        // ignored.
        if (item is FavoriteListItem) {
            discoverItemClickListener.onFavoriteListClick(item, ItemPosition(position, view.id))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup) = FavoritesLaneViewHolder(
        colorsProvider,
        OffersLaneBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        discoverItemClickListener,
    ).also {
        it.binding.laneRecyclerView.run {
            // Registers this delegate for taps on the inner RecyclerView, so taps come back
            // through onItemClick.
            touchHelper.attachItemClickListener(this, this@FavoritesLaneViewDataAdapterDelegate)
            isNestedScrollingEnabled = false
            // Handles space between items
            addItemDecoration(
                SpacingDecoration(
                    Rect(0, 0, context.resolveDimen(R.dimen.discover_card_middle_spacing), 0),
                    true,
                )
            )
            // Declares that item changes do not change the inner RecyclerView's own size.
            setHasFixedSize(true)
            (layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = 5
        }
    }

    /**
     * The nested list is detached when the lane holder is recycled. bind attaches it again through
     * swapAdapter.
     */
    override fun onViewRecycled(holder: FavoritesLaneViewHolder) {
        with(holder) {
            binding.laneRecyclerView.clearAdapter()
        }
    }

    /**
     * Holder for the favorites lane.
     */
    class FavoritesLaneViewHolder(
        private val colorsProvider: ColorsProvider,
        internal val binding: OffersLaneBinding,
        private val discoverItemClickListener: DiscoverItemClickListener,
    ) : NestedLaneViewHolder<FavoritesLane>(binding.root) {

        /**
         * The nested adapter is created once per holder and reused on every bind. It holds only
         * the favorite list delegate.
         */
        private val adapter = NestedDelegateAdapter(listOf(FavoriteListAdapterDelegate()))

        override fun bind(item: FavoritesLane) {
            val discoverLane = item

            // applyColors takes the favorites and the DEFAULT sorting, and its result is copied
            // into a list before it is handed to the adapter.
            adapter.setItems(colorsProvider.applyColors(discoverLane.favorites, FavoritesSorting.DEFAULT).toList())
            binding.laneRecyclerView.swapAdapter(adapter, false)

            val resources = itemView.context.resources

            binding.title.text = discoverLane.title.resolve(resources)

            // The subtitle is always hidden for this lane.
            binding.subtitle.visibility = View.GONE
            // A new see-all listener is set on each bind, holding this holder and the current
            // lane, so a recycled holder never keeps the previous lane's listener.
            binding.seeAllButton.setOnClickListener(FavoritesSeeAllClickListener(this, discoverLane))

            notifyBound()
        }

        override fun getNestedAdapter() = adapter
        override fun restoreState(state: Parcelable) {
            binding.laneRecyclerView.layoutManager?.onRestoreInstanceState(state)
        }
        override fun saveState() = binding.laneRecyclerView.layoutManager?.onSaveInstanceState()
    }
}
