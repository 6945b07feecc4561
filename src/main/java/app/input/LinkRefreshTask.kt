/*
 * Re-sizes the owner's subtitle from the size calculated for the given style and class, then
 * applies alignment; alignment runs even when no size is returned.
 */
package app.input

// Zadanie do odświeżania komponentu mediów
class LinkRefreshTask(
    private val owner: MediaComponentView,
    private val customStyle: String,
    private val customClass: String,
    private val customAlignment: String
) : Runnable {
    override fun run() {
        // Oblicz rozmiar
        val mediaSize = owner.calculateMediaSize(customStyle, customClass)
        if (mediaSize != null) {
            // The changed params are assigned back so the view lays itself out again with the new
            // width and height.
            owner.binding.subtitle.layoutParams = owner.binding.subtitle.layoutParams.apply {
                width = mediaSize.width
                height = mediaSize.height
            }
        }

        // Zastosuj wyrównanie
        owner.applyAlignment(customAlignment, customClass)
    }
}
