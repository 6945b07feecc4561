/*
 * Renders category-detail recipes through an adapter delegate registered for RecipeItem. The
 * delegate inflates the card layout and builds view holders that bind image, title and cook time.
 * Taps on the card and on the heart go to optional callbacks that are passed down from the adapter
 * to each holder.
 */
package nl.ah.appie.cooking.presentation.tabs.cookbook.categorydetail.view

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.eldevex.albertheijn.R
import databinding.RecipeCategoryDetailRecipeBinding
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import recipe.RecipeItem

internal class RecipeAdapter(
    private val onRecipeClick: ((RecipeItem) -> Unit)?,
    private val onHeartClick: ((RecipeItem) -> Unit)?
) : AdapterDelegate<RecipeItem>(RecipeItem::class) {

    override fun spanCount(resources: Resources, max: Int) = 1

    /**
     * Identity is the recipe id, so an item whose other fields change is treated as the same row
     * rather than as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: RecipeItem, newItem: RecipeItem) = oldItem.id == newItem.id

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder<RecipeItem> {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the list attaches the row itself, while the parent is
        // still passed so the XML layout params are applied.
        val itemView = inflater.inflate(R.layout.item_recipe_category_detail_recipe, parent, false)
        val itemBinding = RecipeCategoryDetailRecipeBinding.bind(itemView)
        return RecipeViewHolder(itemBinding, onRecipeClick, onHeartClick)
    }

    class RecipeViewHolder(
        val binding: RecipeCategoryDetailRecipeBinding,
        private val onRecipeClick: ((RecipeItem) -> Unit)?,
        private val onHeartClick: ((RecipeItem) -> Unit)?
    ) : DelegateViewHolder.BaseBoundViewHolder<RecipeItem>(binding.root) {
        override fun bind(item: RecipeItem) {
            // The same placeholder covers both loading and failure, so a missing or broken image
            // URL still shows the placeholder.
            Glide.with(binding.recipeImage.context)
                .load(item.imageUrl)
                .placeholder(R.drawable.ic_recipe_category_placeholder)
                .error(R.drawable.ic_recipe_category_placeholder)
                .centerCrop()
                .into(binding.recipeImage)

            binding.recipeTitle.text = item.title
            binding.recipeSubtitle.text =
                binding.root.resources.getString(R.string.recipe_category_detail_cook_time, item.cookTime)
            // Listeners are set on every bind, so a recycled holder reports the item it now shows
            // rather than an earlier one.
            if (onRecipeClick != null) {
                binding.root.setOnClickListener { onRecipeClick.invoke(item) }
            }
            if (onHeartClick != null) {
                binding.recipeHeart.setOnClickListener { onHeartClick.invoke(item) }
            }
        }

        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
