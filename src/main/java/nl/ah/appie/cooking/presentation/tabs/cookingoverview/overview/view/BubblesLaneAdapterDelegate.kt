/*
 * Shows a lane of bubbles as a horizontal RecyclerView whose items come from
 * BubbleCollectionAdapter. A click on a bubble is reported together with the lane that was bound
 * last. The first time a lane item is bound, the list smooth-scrolls to the item's saved
 * scrollPosition. The item's isScrolled flag is then set, so later binds of the same item do not
 * scroll it again.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.overview.view

import android.content.res.Resources
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bubbles.BubbleCollectionItem
import com.eldevex.albertheijn.R
import dimensions.DimenResolver
import lanebinding.ItemLaneBubblesBinding
import lanes.BubblesLaneItem
import nl.ah.appie.util.grid.setLinearAdapter
import fl0.AdapterDelegate
import fl0.DelegateAdapter
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import recyclerview.SpacingItemDecoration
import scrolling.LaneSmoothScroller

class BubblesLaneAdapterDelegate(
    private val onClick: (BubblesLaneItem, BubbleCollectionItem) -> Unit,
) : AdapterDelegate<BubblesLaneItem>(BubblesLaneItem::class) {

    /**
     * Contents are judged by the same three fields as identity: bubbles, laneId and
     * scrollPosition. If any one of them changes, the lane counts as a different item, not as
     * changed content.
     */
    override fun areContentsTheSame(oldItem: BubblesLaneItem, newItem: BubblesLaneItem): Boolean {
        return areItemsTheSame(oldItem, newItem)
    }

    override fun areItemsTheSame(oldItem: BubblesLaneItem, newItem: BubblesLaneItem): Boolean {
        return oldItem.bubbles == newItem.bubbles
            && oldItem.laneId == newItem.laneId
            && oldItem.scrollPosition == newItem.scrollPosition
    }

    override fun getSpanCount(resources: Resources, position: Int): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return BubblesLaneViewHolder(
            binding = ItemLaneBubblesBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick = onClick
        )
    }

    inner class BubblesLaneViewHolder(
        binding: ItemLaneBubblesBinding,
        private val onClick: (BubblesLaneItem, BubbleCollectionItem) -> Unit,
    ) : BaseBoundViewHolder<Any>(binding.root) {

        /**
         * The root view of the binding is itself the RecyclerView.
         */
        private val recyclerView = binding.root
        /**
         * Set on every bind and read by bubble clicks. A click that came before the first bind
         * would throw UninitializedPropertyAccessException.
         */
        private lateinit var laneViewData: BubblesLaneItem
        private val adapter: DelegateAdapter

        init {
            // The inner adapter and its click lambda are created once per holder, so the lambda
            // must read laneViewData and not capture one item.
            adapter = DelegateAdapter(
                BubbleCollectionAdapter { bubbleCollectionViewData ->
                    onClick(laneViewData, bubbleCollectionViewData)
                }
            ).also {
                recyclerView.setLinearAdapter(it, 0)
            }
            recyclerView.setNestedScrollingEnabled(false)
            with(recyclerView) {
                val spacing = DimenResolver.getPixelSize(context, R.dimen.bubble_item_spacing)
                // Spacing goes only on the right edge of each bubble, for example 0, 0, spacing,
                // 0.
                addItemDecoration(SpacingItemDecoration(Rect(0, 0, spacing, 0), true))
            }
            recyclerView.setHasFixedSize(false)
        }

        override fun bind(item: Any) {
            item as BubblesLaneItem
            laneViewData = item
            // Only the bubble list is replaced on bind. The decoration and layout set in init stay
            // in place.
            adapter.updateItems(item.bubbles)
            // The flag lives on the item itself, so the first scroll is used up by the first
            // holder that binds this item.
            if (!item.isScrolled) {
                recyclerView.smoothScrollToLanePosition(item.scrollPosition)
                item.isScrolled = true
            }
        }

        private fun RecyclerView.smoothScrollToLanePosition(position: Int) {
            // Throws IllegalStateException with this message if no layout manager has been set.
            val layoutManager = checkNotNull(layoutManager) { "RecyclerView's layoutManager must be set!" }
            val smoothScroller = LaneSmoothScroller(false, context)
            smoothScroller.targetPosition = position
            layoutManager.startSmoothScroll(smoothScroller)
        }
    }
}
