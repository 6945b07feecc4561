package app.bubble2

import androidx.compose.runtime.Immutable
import app.label.text.ResourceString
import image.source.ImageSource

/**
 * A bubble page that leads to a bundle of products; description is the text shown beside the
 * page's button.
 */
@Immutable
data class BubbleProductViewData(
    override val collection: BubbleCollectionViewData,
    override val title: String,
    override val bubbleIndexInCollection: Int,
    override val id: Int,
    override val videoUrl: String?,
    override val images: ImageSource,
    val productIds: List<Long>,
    val description: ResourceString,
) : BaseBubbleViewData(collection, title, bubbleIndexInCollection),
    BubbleViewData
