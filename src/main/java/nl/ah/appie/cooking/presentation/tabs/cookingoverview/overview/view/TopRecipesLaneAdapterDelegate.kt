/*
 * Shows a horizontal lane of top recipe cards inside an outer list and sends card clicks to
 * onItemClick. onCreateViewHolder inflates the lane layout and gives the binding and callback to
 * LaneViewHolder. The holder's init configures the inner RecyclerView once: spacing, fixed size,
 * prefetch and click handling. bind builds a fresh DelegateAdapter of TopRecipesAdapterDelegate
 * for each lane item and swaps it in. D and C save and restore the inner layout manager's state
 * through the StatefulViewHolder overrides.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.overview.view

import android.graphics.Rect
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StatefulViewHolder
import androidx.recyclerview.widget.s_2
import com.google.android.material.datepicker.f_2
import com.eldevex.albertheijn.R
import dimens.DimenResolver
import itemclick.ItemClickSupport
import lanebinding.LaneBinding
import lanes.TopRecipesLaneItem
import fl0.AdapterDelegate
import fl0.DelegateAdapter
import nl.ah.appie.util.widget.recyclerview.SpacingItemDecoration
import toprecipe.TopRecipeItem

class TopRecipesLaneAdapterDelegate(

    val onItemClick: (TopRecipeItem) -> Unit
) : AdapterDelegate<TopRecipesLaneItem>(TopRecipesLaneItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup) = f_2.c(parent, R.layout.item_lane_top_recipes, parent, false)
        .let(LaneBinding::bind)
        .run { LaneViewHolder(this, onItemClick) }

    class LaneViewHolder(val binding: LaneBinding,
                         val onClick: (TopRecipeItem) -> Unit) : StatefulViewHolder(binding.root) {

        init {
            binding.laneRecyclerView.run {
                // Keeps the inner list out of nested scrolling with the outer list.
                isNestedScrollingEnabled = false
                val spacing = DimenResolver.getPixelSize(context, R.dimen.recipe_card_middle_spacing)
                // Rect(0, 0, spacing, 0) adds space only on the end side of each card.
                addItemDecoration(SpacingItemDecoration(Rect(0, 0, spacing, 0), true))
                setHasFixedSize(true)
                (layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = 6
            }
            s_2().a(binding.laneRecyclerView)

            // The items are read from the adapter current at click time, so clicks still match
            // after swapAdapter. An out-of-range position yields null, and any non-TopRecipeItem
            // is ignored. The cast throws if an adapter other than DelegateAdapter is set.
            val onItemClickListener: (RecyclerView, Int, View) -> Unit = { recycler, position, _ ->
                (recycler.adapter as DelegateAdapter).items.run {
                    when (val item = getOrNull(position)) {
                        is TopRecipeItem -> onClick(item)
                    }
                }
            }
            val itemClickCallback = ItemClickSupport.ItemClickCallback(onItemClickListener)
            binding.laneRecyclerView.run {
                // Click support is installed only once per RecyclerView and remembered in a view tag.
                if ((getTag(R.id.item_click_support) as ItemClickSupport.AttachListener?) == null) {
                    val attachListener = ItemClickSupport.AttachListener(
                        ItemClickSupport.ClickHandler(this, ItemClickSupport.Listeners(itemClickCallback, null))
                    )
                    addOnChildAttachStateChangeListener(attachListener)
                    setTag(R.id.item_click_support, attachListener)
                    // Children that are already attached get the click handler directly here.
                    for (child in children) {
                        child.setOnClickListener(attachListener.clickHandler)
                    }
                }
            }
        }

        /**
         * Returns null when the inner RecyclerView has no layout manager; C then has nothing to
         * restore into either.
         */
        override fun D(): Parcelable? = binding.laneRecyclerView.layoutManager?.onSaveInstanceState()
        override fun C(state: Parcelable) {
            binding.laneRecyclerView.layoutManager?.onRestoreInstanceState(state)
        }

        override fun bind(item: Any) {
            val productsLaneItem = item as TopRecipesLaneItem

            // A new adapter is created on every bind, so no items carry over from the previous
            // lane.
            val delegatesAdapter = DelegateAdapter(TopRecipesAdapterDelegate())
            delegatesAdapter.submitItems(productsLaneItem.recipes)

            // With false, RecyclerView keeps the existing item views for reuse instead of removing
            // and recycling them.
            binding.laneRecyclerView.swapAdapter(delegatesAdapter, false)

            B()
        }
    }
}
