/*
 * Models the product detail screen's modal: either a zoom image screen with its state, or Idle for
 * none.
 */
package productdetail.viewdata

import zoomimage.ZoomImageScreenState

sealed class ProductDetailModalState {
    data class ZoomImageModalState(
        val zoomImageScreenState: ZoomImageScreenState
    ) : ProductDetailModalState()

    data object Idle : ProductDetailModalState()
}
