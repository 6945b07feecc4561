/*
 * The tutorial field can only hold the single ZoomImageTutorial object.
 */
package zoomimage

import app.productimage.pager.ProductImagePagerViewData

data class ZoomImageScreenState(
    val zoomImageTutorial: ZoomImageTutorial,
    val pagerViewData: ProductImagePagerViewData
)
