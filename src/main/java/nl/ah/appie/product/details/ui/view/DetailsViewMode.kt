/*
 * Two view modes, each carrying its lowercase string value.
 */
package nl.ah.appie.product.details.ui.view

enum class DetailsViewMode(val value: String) {
    NORMAL("normal"),
    STICKY("sticky");

    companion object
}
