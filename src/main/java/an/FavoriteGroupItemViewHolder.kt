/*
 * Binds a FavoriteGroupItem to a list row. The image is sized as a square by the item's large flag
 * and filled either from a fitting URL through Glide or from a placeholder. The row also shows the
 * name, the subtitle and the selection state. A tap passes the bound item to the onClick callback.
 */
package an

import com.eldevex.albertheijn.R

import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import databinding.FavoriteGroupItemBinding
import groupmodel.FavoriteGroupItem
import app.helpers.ContextUtils
import image.source.toUrls
import app.compose.recycler.BaseViewHolder.TypedViewHolder

class FavoriteGroupItemViewHolder(
    private val binding: FavoriteGroupItemBinding,
    private val onClick: (groupItem: FavoriteGroupItem) -> Unit,
) : TypedViewHolder<FavoriteGroupItem>(binding.root) {

    override fun bind(item: FavoriteGroupItem) = with(binding) {
        // Only show the background if we have images to show
        favoriteOverviewItemImageBackground.isVisible = item.images != null

        // Large items use the larger dimension. The same pixel size then serves as both width and
        // height.
        val dimensionRes = if (item.isLarge) {
            R.dimen.favorite_groups_id_large_size
        } else {
            R.dimen.favorite_groups_id_small_size
        }

        // Set the width, height of the image to add the favoriteImage into a squared shape
        val imageSize = favoriteGroupItemImage.context.resources.getDimensionPixelSize(dimensionRes)
        // pickUrl gets the square size so that it can choose a URL that fits the shown size. When
        // the item has no images, this is null and the placeholder is used.
        val imageSource = item.images?.toUrls()?.pickUrl(imageSize, imageSize)
        favoriteGroupItemImage.layoutParams.apply {
            height = imageSize
            width = imageSize
        }
        val imageUrl = imageSource?.url
        // Only load images while the view's context can still be used for it
        if (ContextUtils.isValidContext(favoriteGroupItemImage.context)) {
            // A null or empty URL skips Glide and sets the placeholder directly. Glide also shows
            // the placeholder while loading and on error.
            if (!imageUrl.isNullOrEmpty()) {
                Glide.with(favoriteGroupItemImage.context)
                    .load(imageUrl)
                    .apply(
                        RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.favorite_group_placeholder)
                            .error(R.drawable.favorite_group_placeholder),
                    )
                    .into(favoriteGroupItemImage)
            } else {
                favoriteGroupItemImage.setImageResource(R.drawable.favorite_group_placeholder)
            }
        }
        favoriteGroupItemTitle.text = item.name
        with(favoriteGroupItemSubtitle) {
            val subtitle = item.subtitle.resolve(resources)
            text = subtitle
            isVisible = true
            // Screen readers hear the subtitle followed by the chosen or not-chosen text. For
            // example, when isSelected is true, they hear the subtitle plus delivery_chosen.
            contentDescription = "$subtitle ${
                root.resources.getString(
                    if (item.isSelected) R.string
                        .delivery_chosen else R.string.delivery_not_chosen,
                )
            }"
        }
        // The checkmark's selected state follows the same isSelected flag as the content
        // description.
        checkmark.isSelected = item.isSelected
        root.setOnClickListener { onClick(item) }
    }

    companion object {
        const val viewType = 0
    }
}
