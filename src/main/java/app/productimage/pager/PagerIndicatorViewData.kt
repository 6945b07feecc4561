/*
 * Holds the thumbnails the pager indicator shows; each thumbnail carries its own isSelected flag.
 */
package app.productimage.pager

import zoomimage.ProductImageViewData

data class PagerIndicatorViewData(
    @JvmField val thumbnails: List<ProductImageViewData>,
)
