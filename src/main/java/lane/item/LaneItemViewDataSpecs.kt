package lane.item

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import image.source.ImageSource

/**
 * Represents a single card in the lane. A card
 * has images, a title and a subtitle.
 */
data class LaneItemViewDataSpecs(
    val title: LaneLabel,
    val subtitle: LaneLabel.Filled,
    val tagLabels: List<LaneLabel.Label>,

    val images: ImageSource.Urls,

    val isFavorite: Boolean,
    val shouldShowFavoriteIcon: Boolean,

    @DrawableRes
    val loadingImageDrawable: Int = R.drawable.content_bg_loader,

    @DrawableRes
    val errorImageDrawable: Int = R.drawable.ic_placeholder
)
