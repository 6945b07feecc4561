/*
 * Renders a recommended-recipes lane as a horizontal list inside one row of the outer list. Each
 * lane holder owns an inner DelegateAdapter mixing recipe, placeholder and skeleton cards; bind
 * pushes the lane's items into it and fills the title, subtitle and link. Inner taps are resolved
 * by position and forwarded only for recipes, while the link and subtitle report the whole lane
 * item.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.overview.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ItemClickFunctionAdapter
import app.ui.click.RecyclerClickAttacher
import com.eldevex.albertheijn.R
import databinding.RecipeLaneBinding
import fl0.AdapterDelegate
import fl0.DelegateAdapter
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import delegateadapter.SpacingItemDecoration
import dimens.DimenResolver
import laneitems.RecommendedRecipesLaneItem
import nl.ah.appie.util.grid.setLinearAdapter
import recipes.RecipeItem

class RecommendedRecipesLaneAdapterDelegate(
    val onClickItem: (RecipeItem) -> Unit,
    val onClickPreferences: (RecommendedRecipesLaneItem) -> Unit,
    val onClickMessage: (RecommendedRecipesLaneItem) -> Unit
) : AdapterDelegate<RecommendedRecipesLaneItem>(RecommendedRecipesLaneItem::class) {

    /**
     * Compares whole lane items with equals.
     */
    override fun areContentsTheSame(oldItem: RecommendedRecipesLaneItem, newItem: RecommendedRecipesLaneItem) = oldItem == newItem

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder = RecipesLaneViewHolder(
        binding = RecipeLaneBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onClickItem = onClickItem,
        onClickPreferences = onClickPreferences,
        onClickMessage = onClickMessage
    )

    override fun getSpanSize(resources: Resources, spanCount: Int) = 1

    class RecipesLaneViewHolder(
        val binding: RecipeLaneBinding,
        val onClickItem: (RecipeItem) -> Unit,
        val onClickPreferences: (RecommendedRecipesLaneItem) -> Unit,
        val onClickMessage: (RecommendedRecipesLaneItem) -> Unit
    ) : BaseBoundViewHolder<Any>(binding.root) {

        val context: Context = binding.root.context

        val resources: Resources = context.resources

        /**
         * Built once with the holder and reused across binds, so one lane can show recipes,
         * placeholders and skeletons side by side.
         */
        val adapter = DelegateAdapter(
            RecipeLaneItemAdapterDelegate(),
            RecipePlaceholderAdapterDelegate(),
            SkeletonCardAdapterDelegate()
        )

        init {
            with(binding.laneRecyclerView) {
                setLinearAdapter(this@RecipesLaneViewHolder.adapter, initialOffset = DEFAULT_POSITION)
                isNestedScrollingEnabled = false
                val divider = DimenResolver.getPixelSize(context, R.dimen.bubble_item_spacing)
                // The Rect puts the divider only on the right edge; a divider of 8 px gives left
                // 0, top 0, right 8, bottom 0.
                val dividerRect = Rect(0, 0, divider, 0)
                addItemDecoration(SpacingItemDecoration(dividerRect, useLegacy = true))
                // Declares that adapter changes do not alter the list's own size, so it can skip
                // re-measuring itself on updates.
                setHasFixedSize(true)
                // getOrNull yields null for an out-of-range position, so that tap is ignored, as
                // are placeholder and skeleton taps; only a RecipeItem reaches onClickItem.
                RecyclerClickAttacher(null).attachItemClickListener(this@with, ItemClickFunctionAdapter { recyclerView: RecyclerView, position: Int, _: View ->
                    val item = (recyclerView.adapter as DelegateAdapter).items.getOrNull(position)
                    if (item is RecipeItem) {
                        onClickItem(item)
                    }
                })
            }
        }

        /**
         * Listeners are reassigned on every bind so their lambdas capture the current lane item,
         * not one from an earlier bind.
         */
        override fun bind(item: Any) {
            with(item as RecommendedRecipesLaneItem) {
                adapter.updateItems(item.items)
                binding.title.text = item.title.resolve(resources)
                binding.subtitle.isVisible = item.showSubtitle
                // Set even when the subtitle is hidden; Spanned text has its spans passed through
                // AnnotationSpanMapper, any other text is used as is.
                binding.subtitle.text = item.subtitle.resolveText(resources).let {
                    if (it is Spanned) it.mapSpans(AnnotationSpanMapper(resources)) else it
                }

                binding.showAllLink.isVisible = item.showAllLink
                // Visibility comes from showAllLink, but the label is always the preferences
                // string and the tap goes to onClickPreferences.
                binding.showAllLink.text = context.getString(R.string.recommended_recipes_preferences)
                binding.showAllLink.setOnClickListener {
                    onClickPreferences(item)
                }

                binding.subtitle.setOnClickListener {
                    onClickMessage(item)
                }
            }
        }

        companion object {
            const val DEFAULT_POSITION = 0
        }
    }
}
