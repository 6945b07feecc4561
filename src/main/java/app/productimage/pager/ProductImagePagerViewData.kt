/*
 * Full pager state: images, indicator thumbnails, swipe mode and zoom flag; images and thumbnails
 * keep separate isSelected flags.
 */
package app.productimage.pager

import zoomimage.ProductImageViewData

data class ProductImagePagerViewData(
    val images: List<ProductImageViewData>,
    val pagerIndicatorViewData: PagerIndicatorViewData,
    val swipePageImageSource: PagerMode,
    val isZoomEnabled: Boolean
)
