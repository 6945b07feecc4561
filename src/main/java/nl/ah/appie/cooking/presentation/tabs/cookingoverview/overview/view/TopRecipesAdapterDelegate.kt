/*
 * Builds fixed-size recipe cards and fills each one from a TopRecipeItem. onCreateViewHolder
 * inflates the card layout, binds it and wraps it in RecipeCardViewHolder. The holder's init sizes
 * the root from dimension resources, decorates it, and gives the image and bottom bar the same
 * rounded corners. bind then applies the item's texts, colour and bar visibility. It either defers
 * image loading to a one-shot pre-draw action or shows a placeholder.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.overview.view

import android.content.res.Resources
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import cardbinding.RecipeCardBinding
import com.google.android.material.datepicker.f_2
import com.eldevex.albertheijn.R
import connectivity.isNetworkAvailable
import decoration.ViewDecorator
import imageloading.RecipeImagePreDrawAction
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import rounding.RoundedOutlineProvider
import rounding.setRoundRadius
import toprecipe.TopRecipeItem

class TopRecipesAdapterDelegate : AdapterDelegate<TopRecipeItem>(TopRecipeItem::class) {

    /**
     * Each card takes exactly one span, whatever span count is passed in.
     */
    override fun getSpanCount(resources: Resources, spanCount: Int) = 1

    override fun onCreateViewHolder(parent: ViewGroup) = f_2.c(parent, R.layout.item_top_recipes_card, parent, false).let(RecipeCardBinding::bind).run(::RecipeCardViewHolder)

    class RecipeCardViewHolder(val binding: RecipeCardBinding) : DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {

        init {
            with(binding.root) {
                // Fixed width and height from resources, so every card in a lane has the same size
                // whatever its content.
                layoutParams = ViewGroup.LayoutParams(
                    context.resources.getDimensionPixelSize(R.dimen.top_recipe_card_item_width),
                    context.resources.getDimensionPixelSize(R.dimen.top_recipe_card_item_height)
                )
            }
            ViewDecorator.decorate(binding.root)

            // One radius is shared by the image and the bottom bar so their corners line up.
            // clipToOutline makes the bar's content clip to the rounded outline.
            val cornerRadius = binding.root.context.resources.getDimension(R.dimen.card_corner_radius)
            binding.recipeImage.setRoundRadius(cornerRadius)
            binding.bottomBar.run {
                outlineProvider = RoundedOutlineProvider(cornerRadius)
                clipToOutline = true
            }
        }

        override fun bind(item: Any) {
            // The cast throws if an item of any other type reaches this holder.
            val topRecipeItem = item as TopRecipeItem
            binding.run {
                // This is only the item's preference: the else branch below forces the bar
                // visible.
                bottomBar.isVisible = topRecipeItem.isBottomBarVisible

                topRecipesTitle.setTextColor(topRecipeItem.textColor)
                topRecipesLabel.setTextColor(topRecipeItem.textColor)
                chevron.setColorFilter(topRecipeItem.textColor)

                topRecipesTitle.text = topRecipeItem.title
                topRecipesLabel.text = topRecipeItem.label

                val image = topRecipeItem.image
                // The image is loaded only when a non-empty URL exists and the network is
                // available. With a null image, an empty URL or no network, the placeholder is
                // shown and the bottom bar is always visible. The loading action is registered to
                // run once, just before recipeImage is next drawn, after layout.
                if (image?.url.isNullOrEmpty().not() && binding.root.context.isNetworkAvailable()) {
                    OneShotPreDrawListener.add(recipeImage, RecipeImagePreDrawAction(recipeImage, this@RecipeCardViewHolder, image))
                } else {
                    recipeImage.setImageResource(R.drawable.recipe_card_placeholder)
                    bottomBar.isVisible = true
                }
            }
        }
    }
}
