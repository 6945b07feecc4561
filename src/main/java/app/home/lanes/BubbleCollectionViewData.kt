/*
 * Holds the display data for one bubble collection and decides which image to draw as its cover,
 * falling back through fixed drawables when no URL applies.
 */
package app.home.lanes

import com.eldevex.albertheijn.R

import app.model.Bubble
import app.model.BubbleCollection
import image.source.ImageSource
import java.time.LocalDate

data class BubbleCollectionViewData(
    val id: Int,
    val type: Bubble.Type,
    val theme: Bubble.Theme,
    val bubbleType: BubbleType,
    val title: String,
    val titleColor: Int,
    val isViewed: Boolean,
    val publicationEnd: LocalDate,
    val coverImage: ImageSource.Url?,
    val images: ImageSource,
    val iconType: BubbleCollection,
) {

    /**
     * Order matters: a non-null coverImage wins over every rule below, even for BONUS bubbles, and
     * width and height only matter when images holds several URLs.
     */
    fun resolveCoverImage(
        width: Int,
        height: Int,
    ): ImageSource {
        return coverImage ?: when {
            type == Bubble.Type.BONUS -> ImageSource.Resource(R.drawable.ic_bubble_type_bonus)
            // Both conditions must hold, so a PRICE_FAVOURITES bubble with another icon type falls
            // through to its own images.
            theme == Bubble.Theme.PRICE_FAVOURITES && iconType == BubbleCollection.LOGO -> ImageSource.Resource(
                R.drawable.ic_bubble_logo_user
            )
            else -> when (val collectionImages = images) {
                is ImageSource.Resource -> collectionImages
                is ImageSource.Url -> collectionImages
                is ImageSource.Urls -> collectionImages.pickUrl(width, height).let { url ->
                    if (url.url.isNullOrEmpty()) ImageSource.Resource(R.drawable.ic_collection_image_default)
                    else url
                }
            }
        }
    }
}
