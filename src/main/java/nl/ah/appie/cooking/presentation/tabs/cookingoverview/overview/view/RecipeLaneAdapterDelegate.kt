/*
 * Shows a titled lane of recipe cards in a horizontal RecyclerView, with a show-all link. The
 * holder keeps the scroll position of the layout manager through StatefulViewHolder: C restores a
 * saved state and D saves the current one. Setup that survives rebinds happens once in init:
 * spacing, fixed size, prefetch and item click handling. Each bind builds a new DelegateAdapter
 * from the lane's recipes and swaps it in.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.overview.view

import android.graphics.Rect
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StatefulViewHolder
import androidx.recyclerview.widget.s_2
import com.eldevex.albertheijn.R
import dimensions.DimenResolver
import itemclick.ItemClickSupport
import lanes.RecipeLaneItem
import recipebinding.ItemLaneRecipeBinding
import recipes.RecipeItem
import fl0.AdapterDelegate
import fl0.DelegateAdapter
import fl0.DelegateViewHolder
import recyclerview.SpacingItemDecoration

class RecipeLaneAdapterDelegate(
    private val onClickItem: (RecipeItem) -> Unit,
    private val onClickShowAll: (RecipeLaneItem, String) -> Unit,
) : AdapterDelegate<RecipeLaneItem>(RecipeLaneItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return RecipeLaneViewHolder(
            binding = ItemLaneRecipeBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClickItem = onClickItem,
            onClickShowAll = onClickShowAll
        )
    }

    /**
     * C and D hand layout manager state in and out. A missing layout manager turns save into null
     * and restore into a no-op.
     */
    inner class RecipeLaneViewHolder(
        private val binding: ItemLaneRecipeBinding,
        private val onClickItem: (RecipeItem) -> Unit,
        private val onClickShowAll: (RecipeLaneItem, String) -> Unit,
    ) : StatefulViewHolder(binding.root) {

        init {
            val recyclerView = binding.recyclerView

            recyclerView.setNestedScrollingEnabled(false)
            recyclerView.also {
                with(it) {
                    val spacing = DimenResolver.getPixelSize(context, R.dimen.recipe_card_middle_spacing)
                    // Adds right-hand spacing only, between recipe cards.
                    addItemDecoration(SpacingItemDecoration(Rect(0, 0, spacing, 0), true))
                }
                it.setHasFixedSize(true)
                (it.layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = 6
                s_2().a(it)
            }.also {
                val onClick: (recyclerView: RecyclerView, position: Int, view: View) -> Unit =
                    { recyclerView, position, _ ->
                        val item = (recyclerView.adapter as DelegateAdapter).items.getOrNull(position)
                        if (item is RecipeItem) {
                            onClickItem(item)
                        }
                    }
                val itemClickListener = ItemClickSupport.ItemClickListener(onClick)
                // Click handling is attached only once per RecyclerView
                if (it.getTag(R.id.item_click_support) as ItemClickSupport.ChildAttachListener? == null) {
                    val listeners = ItemClickSupport.Listeners(itemClickListener, null)
                    val childClickListener = ItemClickSupport.ChildClickListener(it, listeners)
                    val attachListener = ItemClickSupport.ChildAttachListener(childClickListener)
                    it.addOnChildAttachStateChangeListener(attachListener)
                    it.setTag(R.id.item_click_support, attachListener)
                    // The attach listener only covers children attached from now on, so children
                    // already on screen get the click listener here.
                    for (view in it.children) {
                        view.setOnClickListener(attachListener.onClickListener)
                    }
                }
            }
        }

        override fun C(state: Parcelable) {
            binding.recyclerView.layoutManager?.onRestoreInstanceState(state)
        }

        override fun D(): Parcelable? {
            return binding.recyclerView.layoutManager?.onSaveInstanceState()
        }

        override fun bind(item: Any) {
            item as RecipeLaneItem

            // A new adapter is built on every bind and filled before it is attached.
            val adapter = DelegateAdapter(
                RecipeLaneItemAdapterDelegate()
            ).also {
                it.updateItems(item.recipes)
            }
            // The title is resolved once. The same string is shown in the title view and passed to
            // the show-all callback.
            val s = item.title.resolve(binding.root.resources)

            // Passing false lets RecyclerView keep its existing views while the new adapter takes
            // over.
            binding.recyclerView.swapAdapter(adapter, false)
            binding.title.text = s

            // The subtitle is always hidden for this lane type, and the show-all link is always
            // shown.
            binding.subtitle.apply {
                visibility = View.GONE
            }

            binding.showAllLink.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    onClickShowAll(item, s)
                }
            }

            B()
        }
    }
}
