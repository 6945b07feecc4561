/*
 * Marker view event with no data, asking to close the zoom image bottom sheet.
 */
package app.product.details

data object CloseZoomImageBottomSheet : ViewEvent
