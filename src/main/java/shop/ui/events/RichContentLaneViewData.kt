/*
 * Holds a title, a single URL image source and the RichContentProductModel as originalItem.
 */
package shop.ui.events

import image.source.ImageSource
import product.model.RichContentModel

data class RichContentLaneViewData(
    val title: String,
    val images: ImageSource.Url,
    val originalItem: RichContentModel.RichContentProductModel
)
