/*
 * Shows the favourite-recipes lane in the overview list. The lane has a horizontal list of recipe
 * cards padded with skeleton cards, a title taken from RecipeLaneTracker.Favorites, an optional
 * subtitle with annotation spans, and a show-all link. The delegate creates each view holder and
 * registers itself with itemClickSupport on that holder's inner list, so card taps come back to
 * onItemClick, which forwards only Recipe items. The holder also saves and restores the inner
 * layout manager's state.
 */
package nl.ah.appie.recipes.overview.adapter

import android.graphics.Rect
import android.os.Parcelable
import android.text.Annotation
import android.text.SpannableString
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldevex.albertheijn.R
import app.main.core.model.recipe.Recipe
import nl.ah.appie.recipes.databinding.RecipeLaneBinding
import nl.ah.appie.recipes.overview.FavoriteRecipeLaneItem
import nl.ah.appie.recipes.overview.FavoriteRecipeLaneItem.LaneSubtitleType
import nl.ah.appie.recipes.overview.RecipesItemClickListener
import nl.ah.appie.recipes.overview.lanes.AnnotationSpanConverter
import nl.ah.appie.recipes.overview.lanes.RecipeSkeleton
import nl.ah.appie.recipes.tracking.RecipeLaneTracker
import nl.ah.appie.util.dimenToPx
import nl.ah.appie.util.view.itemclick.ItemClickSupport
import fl0.AdapterDelegate
import fl0.DelegateAdapter
import fl0.DelegateViewHolder
import nl.ah.appie.util.widget.recyclerview.SpacingItemDecoration
import z2.v.b.p

class FavoriteRecipeLaneAdapterDelegate(
    private val itemClickSupport: ItemClickSupport,
    private val recipesItemClickListener: RecipesItemClickListener
) : AdapterDelegate<Any>(FavoriteRecipeLaneItem::class), ItemClickSupport.ItemClickListener {

    /**
     * The click support is attached once, when the holder is created, and not again on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder = FavoriteLaneViewHolder(
        RecipeLaneBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        recipesItemClickListener).
        also { itemClickSupport.attachTo(it.binding.laneRecyclerView, this) }

    class FavoriteLaneViewHolder(val binding: RecipeLaneBinding,
                                 private val recipesItemClickListener: RecipesItemClickListener): j0(binding.root) {

        init {
            with(binding.laneRecyclerView) {
                isNestedScrollingEnabled = false
                // The Rect passes the spacing only in its right value.
                addItemDecoration(SpacingItemDecoration(Rect(0, 0, context.dimenToPx(R.dimen.recipe_card_middle_spacing), 0), true))
                setHasFixedSize(true)
                (layoutManager as? LinearLayoutManager)?.run { initialPrefetchItemCount = 6 }
                p().a(this)
            }
        }

        override fun y(item: Any) {
            val laneItem = item as FavoriteRecipeLaneItem
            val lane = RecipeLaneTracker.Favorites
            // Fill the lane up to 6 cards with skeletons
            val items = ArrayList<Any>(laneItem.items).apply {
                while (size < 6) add(RecipeSkeleton)
            }
            // Each bind builds a new adapter, and swapAdapter with false replaces the old one
            // without first recycling all of its existing views.
            val adapter = DelegateAdapter(RecipesAdapterDelegate(), RecipeSkeletonAdapterDelegate()).also {
                it.items = items
            }
            binding.run {
                laneRecyclerView.swapAdapter(adapter, false)
                title.text = lane.title.toText(root.context)

                // The subtitle is hidden only for NONE. A type whose textRes is null still shows
                // the view, but with null text.
                subtitle.visibility = if (laneItem.subtitleType != LaneSubtitleType.NONE) View.VISIBLE else View.GONE
                subtitle.text = laneItem.subtitleType.textRes?.let { textRes ->
                    val original = itemView.context.getText(textRes) as SpannedString
                    val converter = AnnotationSpanConverter(itemView.context)
                    // Replace each Annotation span by the span the converter makes of it
                    SpannableString(original).apply {
                        for (span in getSpans(0, length, Annotation::class.java)) {
                            // Start, end and flags are read before removeSpan because they can no
                            // longer be looked up once the span is gone.
                            val start = getSpanStart(span)
                            val end = getSpanEnd(span)
                            val flags = getSpanFlags(span)
                            removeSpan(span)
                            setSpan(converter.convert(span), start, end, flags)
                        }
                    }
                }
                // Only ANONYMOUS gets a listener, which starts login. Every other type passes
                // null, which clears any listener left over when a reused holder is bound again.
                subtitle.setOnClickListener(laneItem.subtitleType.takeIf { it == LaneSubtitleType.ANONYMOUS }?.let {
                    View.OnClickListener { recipesItemClickListener.onLoginClick() }
                })

                // The link is hidden when there are no favourites, even though the skeleton cards
                // are still shown.
                showAllLink.visibility = if (laneItem.items.isEmpty()) View.GONE else View.VISIBLE
                // Only the lane's own recipes go to the handler, without the skeleton padding.
                showAllLink.setOnClickListener { recipesItemClickListener.onShowAllClick(lane, laneItem.items) }
            }
            A()
        }

        /**
         * Returns null when the inner list has no layout manager. The restore below does nothing
         * in that case.
         */
        override fun C(): Parcelable? = binding.laneRecyclerView.layoutManager?.onSaveInstanceState()
        override fun B(state: Parcelable) { binding.laneRecyclerView.layoutManager?.onRestoreInstanceState(state) }
    }

    override fun onItemClick(recyclerView: RecyclerView, position: Int, v: View) {
        // Skeleton entries are not Recipe instances and getOrNull returns null for out-of-range
        // positions, so taps on skeletons or stale positions are ignored.
        val recipe = (recyclerView.adapter as DelegateAdapter).items.getOrNull(position) as? Recipe
        if (recipe != null) recipesItemClickListener.onRecipeClick(recipe)
    }
}
