/*
 * Shows a fixed-size placeholder card in a recipe lane; size and corner radius are set once per
 * holder, and each bind only swaps the image.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.overview.view

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import carditems.RecipePlaceholderItem
import com.eldevex.albertheijn.R
import databinding.ItemRecipeLanePlaceholderCardBinding
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import images.setCornerRadius

class RecipePlaceholderAdapterDelegate : AdapterDelegate<RecipePlaceholderItem>(RecipePlaceholderItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return PlaceholderViewHolder(ItemRecipeLanePlaceholderCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Each placeholder takes one span, whatever spanCount is passed.
     */
    override fun getSpanSize(resources: Resources, spanCount: Int): Int = 1

    inner class PlaceholderViewHolder(val binding: ItemRecipeLanePlaceholderCardBinding) : BaseBoundViewHolder<Any>(binding.root) {

        init {
            // Replaces the layout params from inflation with a fixed pixel width and height, so
            // every placeholder has the same size.
            binding.root.layoutParams = ViewGroup.LayoutParams(
                binding.root.context.resources.getDimensionPixelSize(R.dimen.recipe_card_item_placeholder_width),
                binding.root.context.resources.getDimensionPixelSize(R.dimen.recipe_card_item_placeholder_height)
            )

            binding.placeholderImage.setCornerRadius(binding.root.context.resources.getDimension(R.dimen.card_corner_radius))
        }

        /**
         * The item must be a RecipePlaceholderItem; any other type fails the cast with a
         * ClassCastException before the image is set.
         */
        override fun bind(item: Any) {
            with(item as RecipePlaceholderItem) {
                binding.placeholderImage.setImageResource(item.imageRes)
            }
        }
    }
}
