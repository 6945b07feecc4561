/*
 * Binds a FavoriteGroupImageItem to a list row by showing its resolved label and its drawable with
 * rounded corners. A tap on the row calls the callback, which takes no argument.
 */
package an

import com.eldevex.albertheijn.R

import databinding.FavoriteGroupImageBinding
import groupmodel.FavoriteGroupImageItem
import app.compose.recycler.BaseViewHolder.TypedViewHolder
import widgets.RoundedOutlineProvider

class FavoriteGroupImageViewHolder(
    private val binding: FavoriteGroupImageBinding,
    private val onClick: () -> Unit,
) : TypedViewHolder<FavoriteGroupImageItem>(binding.root) {

    private val imageCornerRadius = binding.root.resources.getDimension(R.dimen.card_corner_radius)

    override fun bind(item: FavoriteGroupImageItem) {
        with(binding) {
            title.text = item.label.resolve(title.resources)
            favoriteGroupItemImage.apply {
                // Clipping to the outline is what makes the rounded corners visible on the image.
                // Without it, only the outline's shape changes.
                outlineProvider = RoundedOutlineProvider(imageCornerRadius)
                clipToOutline = true
                setImageResource(item.drawable)
            }
            root.setOnClickListener { onClick() }
        }
    }

    companion object {
        const val viewType = 0
    }
}
