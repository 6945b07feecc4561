package app.bubble2

import androidx.compose.runtime.Immutable
import image.source.ImageSource

/**
 * A bubble page that leads to a recipe, with the recipe's rating.
 */
@Immutable
data class BubbleRecipeViewData(
    override val collection: BubbleCollectionViewData,
    override val title: String,
    override val bubbleIndexInCollection: Int,
    override val id: Int,
    override val videoUrl: String?,
    override val images: ImageSource,
    val averageRating: Double?,
    val numberOfRates: Int,
) : BaseBubbleViewData(collection, title, bubbleIndexInCollection),
    BubbleViewData
