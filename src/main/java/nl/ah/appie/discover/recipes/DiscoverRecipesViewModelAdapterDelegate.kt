/*
 * Shows a DiscoverRecipesViewModel as one lane holding an inner RecyclerView of recipe cards.
 * onCreateViewHolder inflates the lane, sets its spacing and optional snapping, and registers this
 * delegate as the click listener for the inner list. On each bind, LaneViewHolder builds a fresh
 * inner adapter from the item's recipes. Clicks come back through onItemClicked, which reads the
 * tapped entry from the inner adapter and passes recipes to the RecipeClickListener. saveState and
 * restoreState carry the inner layout manager's scroll state.
 */
package nl.ah.appie.discover.recipes

import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eldevex.albertheijn.R
import nl.ah.appie.home.RecipeClickListener
import nl.ah.appie.home.databinding.DiscoverLaneBinding
import nl.ah.appie.home.viewmodel.DiscoverRecipesViewModel
import nl.ah.appie.recipe.model.Recipe
import nl.ah.appie.util.dimenToPx
import nl.ah.appie.util.view.click.ItemClickSupport
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import nl.ah.appie.util.widget.recyclerview.FilterOptionAdapter
import nl.ah.appie.util.widget.recyclerview.ItemAdapter
import nl.ah.appie.util.widget.recyclerview.SpacingItemDecoration
import z2.v.b.v

class DiscoverRecipesViewModelAdapterDelegate(
    private val itemClickListener: RecipeClickListener,
    private val itemClickSupport: ItemClickSupport
) : AdapterDelegate<DiscoverRecipesViewModel, Any, DelegateViewHolder>(DiscoverRecipesViewModel::class),
    ItemClickSupport.OnItemClickListener {
    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DiscoverLaneBinding.inflate(inflater, parent, false)
        binding.setupLane()
        // This runs at creation rather than in bind, so each inner RecyclerView is attached once,
        // however often it is rebound.
        itemClickSupport.attachTo(binding.laneRecyclerView, this)
        return LaneViewHolder(binding)
    }

    class LaneViewHolder(
        private val binding: DiscoverLaneBinding
    ) : DelegateViewHolder(binding.root) {
        override fun bind(item: Any) {
            // Throws ClassCastException if the delegate is ever handed an item of another type.
            item as DiscoverRecipesViewModel
            binding.updateTitlesAndLinkResource()
            // A new adapter is built on every bind, so the lane always shows exactly item.recipes.
            val adapter = FilterOptionAdapter().apply {
                addDelegate(DiscoverRecipeLaneAdapterDelegate())
                submitItems(item.recipes)
            }
            binding.laneRecyclerView.apply {
                // With false, the views already shown are not all removed and recycled when the
                // new adapter comes in.
                swapAdapter(adapter, false)
            }
            refreshTitle()
        }

        /**
         * Returns null when no layout manager is set, leaving nothing to restore.
         */
        override fun saveState(): Parcelable? = binding.laneRecyclerView.layoutManager?.onSaveInstanceState()

        override fun restoreState(state: Parcelable) {
            binding.laneRecyclerView.layoutManager?.onRestoreInstanceState(state)
        }

        private fun DiscoverLaneBinding.updateTitlesAndLinkResource() {
            title.text = itemView.context.getString(R.string.discover_recipes_title)
            subtitle.visibility = View.GONE
            showAllLink.visibility = View.GONE
        }
    }

    /**
     * Any two DiscoverRecipesViewModel instances count as the same entry, so a new one takes the
     * old one's place.
     */
    override fun areItemsTheSame(oldItem: DiscoverRecipesViewModel, newItem: DiscoverRecipesViewModel) = true

    override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
        // A null entry throws IllegalStateException, and clicks on entries that are not Recipe are
        // ignored.
        when (val item = (recyclerView.adapter as ItemAdapter).getItem(position) ?: error("Item is null")) {
            is Recipe -> itemClickListener.onRecipeClicked(item)
        }
    }

    private fun DiscoverLaneBinding.setupLane() {
        laneRecyclerView.apply {
            // Nested scrolling is off, so the inner list does not pass its scrolls to the outer
            // list.
            isNestedScrollingEnabled = false
            val middleSpace = context.dimenToPx(R.dimen.discover_card_middle_spacing)
            // Only the right edge gets the middle spacing, which puts the gap between neighbouring
            // cards.
            val rect = Rect(0, 0, middleSpace, 0)
            addItemDecoration(SpacingItemDecoration(rect, true))
            // This assumes the lane's size never depends on its adapter contents.
            setHasFixedSize(true)
            // Snap the lane's cards only on phone-sized screens
            if (context.resources.getBoolean(R.bool.device_is_phone_sized)) {
                v().a(laneRecyclerView)
            }
        }
    }
}
