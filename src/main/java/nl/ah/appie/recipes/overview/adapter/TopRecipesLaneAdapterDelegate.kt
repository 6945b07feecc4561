/*
 * Supplies the view holder for each RecipeLane in the recipe overview. Each holder wraps a
 * horizontal nested RecyclerView that gets its own DelegateAdapter listing the lane's recipes.
 * Taps in that inner list are routed through itemClickSupport back to this delegate. The delegate
 * looks the tapped row up in the inner adapter's items and, for RecipeItem rows, sends a
 * RecipeClicked tracking event to itemClickListener. The holder also saves and restores the inner
 * layout manager's state.
 */
package nl.ah.appie.recipes.overview.adapter

import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldevex.albertheijn.R
import nl.ah.appie.domain.recipe.RecipeItem
import nl.ah.appie.recipes.databinding.TopRecipesLaneBinding
import nl.ah.appie.recipes.model.RecipeLane
import nl.ah.appie.recipes.model.RecipesItemClickListener
import nl.ah.appie.recipes.tracking.RecipeLaneTracker
import nl.ah.appie.util.getPixelSize
import nl.ah.appie.util.view.itemclick.ItemClickSupport
import fl0.AdapterDelegate
import fl0.DelegateAdapter
import fl0.DelegateViewHolder
import nl.ah.appie.util.widget.recyclerview.SpacingItemDecoration
import z2.v.b.p

class TopRecipesLaneAdapterDelegate(val itemClickSupport: ItemClickSupport, val itemClickListener: RecipesItemClickListener) :
  AdapterDelegate<Any>(RecipeLane::class), ItemClickSupport.ItemClickListener {

  override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
    val binding = TopRecipesLaneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    val laneViewHolder = LaneViewHolder(binding)
    // The listener is attached once per created holder, not per bind, so a holder reused for
    // another lane keeps reporting clicks to this delegate.
    itemClickSupport.attach(binding.laneRecyclerView, this)
    return laneViewHolder
  }

  /**
   * position is an index into the inner lane list, not into the outer overview list.
   */
  override fun onItemClicked(recyclerView: RecyclerView, position: Int, v: View) {
    // This relies on the DelegateAdapter installed on the inner list at bind time.
    val adapter = recyclerView.adapter as DelegateAdapter
    // An out-of-range position yields null here, so no event is sent.
    val item = adapter.items.getOrNull(position)
    // Rows of any other type are ignored silently.
    if (item is RecipeItem) {
      itemClickListener.onRecipeEvent(RecipeLaneTracker.RecipeClicked(item.id, item.name))
    }
  }

  class LaneViewHolder(val binding: TopRecipesLaneBinding) : j0(binding.root) {

    init {
      with(binding.laneRecyclerView) {
        isNestedScrollingEnabled = false
        // Adds recipe_card_middle_spacing pixels to the right of every card.
        context.getPixelSize(R.dimen.recipe_card_middle_spacing).let { offset ->
          addItemDecoration(SpacingItemDecoration(Rect(0, 0, offset, 0), true))
        }
        // Fixed size lets adapter content changes skip a relayout of the RecyclerView itself.
        setHasFixedSize(true)
        (layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = 6
        // snap scrolling for the lane
        p().a(this)
      }
    }

    override fun y(item: Any) {
      // Smart cast; the delegate is registered for RecipeLane, so other item types should not
      // reach this point.
      item as RecipeLane
      // A fresh inner adapter is built on every bind, holding this lane's recipes.
      val laneAdapter = DelegateAdapter(TopRecipesAdapter()).apply {
        updateItems(item.recipes)
      }
      // Unlike setAdapter, swapAdapter with false keeps the existing card views, which the new
      // adapter then rebinds. This avoids a full teardown when the holder is rebound.
      binding.laneRecyclerView.swapAdapter(laneAdapter, false)
      A()
    }

    /**
     * Returns the inner layout manager's state, including its scroll position, or null when there
     * is no layout manager.
     */
    override fun C(): Parcelable? {
      return binding.laneRecyclerView.layoutManager?.onSaveInstanceState()
    }

    override fun B(state: Parcelable) {
      binding.laneRecyclerView.layoutManager?.onRestoreInstanceState(state)
    }
  }

}
