/*
 * View event that opens the zoom image bottom sheet with the given screen state.
 */
package app.product.details

import zoomimage.ZoomImageScreenState

data class OpenZoomImageBottomSheet(
    val zoomImageScreenState: ZoomImageScreenState,
) : ViewEvent
