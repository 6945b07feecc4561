/*
 * Shows a generic recipe lane in the overview list: the lane's recipes go into a horizontal list,
 * the title comes from the lane header, the subtitle is always hidden and the show-all link is
 * always shown. Unlike the favourites lane, there is no skeleton padding. Card taps reach
 * onItemClick through itemClickSupport, and areItemsTheSame treats two lanes with the same header
 * as the same item even when their recipes differ.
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
import app.main.core.model.recipe.Recipe
import nl.ah.appie.recipes.databinding.RecipeLaneBinding
import nl.ah.appie.recipes.overview.RecipeLaneItem
import nl.ah.appie.recipes.overview.RecipesItemClickListener
import nl.ah.appie.util.dimenToPx
import nl.ah.appie.util.view.itemclick.ItemClickSupport
import fl0.AdapterDelegate
import fl0.DelegateAdapter
import fl0.DelegateViewHolder
import nl.ah.appie.util.widget.recyclerview.SpacingItemDecoration
import z2.v.b.p

class RecipeLaneAdapterDelegate(
    private val itemClickSupport: ItemClickSupport,
    private val recipesItemClickListener: RecipesItemClickListener
) : AdapterDelegate<Any>(RecipeLaneItem::class), ItemClickSupport.ItemClickListener {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder = RecipeLaneViewHolder(
        RecipeLaneBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        recipesItemClickListener).
        also { itemClickSupport.attachTo(it.binding.laneRecyclerView, this) }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Both items are cast without a check, because this delegate is registered for
        // RecipeLaneItem only.
        return ((oldItem as RecipeLaneItem).header) == (newItem as RecipeLaneItem).header
    }

    class RecipeLaneViewHolder(val binding: RecipeLaneBinding,
                                 private val recipesItemClickListener: RecipesItemClickListener): j0(binding.root) {

        init {
            with(binding.laneRecyclerView) {
                isNestedScrollingEnabled = false
                addItemDecoration(SpacingItemDecoration(Rect(0, 0, context.dimenToPx(R.dimen.recipe_card_middle_spacing), 0), true))
                setHasFixedSize(true)
                (layoutManager as? LinearLayoutManager)?.run { initialPrefetchItemCount = 6 }
                p().a(this)
            }
        }

        override fun y(item: Any) {
            (item as RecipeLaneItem).run {
                // Each bind creates a new adapter holding the lane's own recipes, and the swap
                // below replaces the previous one.
                val adapter = DelegateAdapter(RecipesAdapterDelegate()).also { it.items = this@run.items }
                binding.run {
                    laneRecyclerView.swapAdapter(adapter, false)
                    title.text = header.title.toText(itemView.context)
                    subtitle.visibility = View.GONE
                    // A visibility or listener set on a previous bind of a reused holder is
                    // overwritten here, so no state carries over between lanes.
                    showAllLink.visibility = View.VISIBLE
                    // The handler gets the same list that was handed to the adapter, together with
                    // the lane's header.
                    showAllLink.setOnClickListener { recipesItemClickListener.onShowAllClick(header, adapter.items) }
                }
            }
            A()
        }

        override fun C(): Parcelable? = binding.laneRecyclerView.layoutManager?.onSaveInstanceState()
        override fun B(state: Parcelable) { binding.laneRecyclerView.layoutManager?.onRestoreInstanceState(state) }
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        // Only Recipe entries at valid positions reach onRecipeClick. Any other tap is dropped.
        val recipe = (recyclerView.adapter as DelegateAdapter).items.getOrNull(position) as? Recipe
        if (recipe != null) recipesItemClickListener.onRecipeClick(recipe)
    }
}
