/*
 * Either a drawable resource id or a barcode string for a popup.
 */
package nl.ah.appie.belbetor.popups.views

sealed interface PopupImage {

    data class Image(
        val imageRes: Int
    ) : PopupImage

    data class Barcode(
        val barcode: String
    ) : PopupImage
}
