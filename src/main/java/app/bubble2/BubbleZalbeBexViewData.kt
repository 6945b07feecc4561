/*
 * Holds the view data of a single ZalbeBex bubble: its parent collection, its position there, its
 * own description and its zalbeBexId.
 */
package app.bubble2

import androidx.compose.runtime.Immutable
import image.source.ImageSource

/**
 * The constructor is internal, and ConsistentCopyVisibility makes copy internal too, so only this
 * module creates instances.
 */
@Immutable
@ConsistentCopyVisibility
data class BubbleZalbeBexViewData internal constructor(
    override val collection: BubbleCollectionViewData,
    override val title: String,
    override val bubbleIndexInCollection: Int,
    override val id: Int,
    override val videoUrl: String?,
    override val images: ImageSource,
    val description: String?,
    val zalbeBexId: String,
) : BaseBubbleViewData(collection, title, bubbleIndexInCollection),
    BubbleViewData
