/*
 * Pairs one product image URL with whether it is the selected one.
 */
package zoomimage

import image.source.ImageSource

data class ProductImageViewData(
    @JvmField val isSelected: Boolean,
    val image: ImageSource.Url
)
