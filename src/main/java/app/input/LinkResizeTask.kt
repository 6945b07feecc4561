/*
 * Re-sizes the media subtitle from its calculated size, then applies alignment whether or not that
 * size exists.
 */
package app.input

// Zadanie odświeżające rozmiar i wyrównanie komponentu mediów
class LinkResizeTask(
    private val media:  MediaComponentView,
    private val widthStr: String,
    private val classAtt: String,
    private val align:    String
) : Runnable {
    override fun run() {
        // With a null size, also is skipped and the subtitle keeps its current params. Only the
        // alignment step below still runs.
        media.calculateMediaSize(widthStr, classAtt)
            ?.also { size ->
                media.binding.subtitle.layoutParams =
                    media.binding.subtitle.layoutParams.apply {
                        width  = size.width
                        height = size.height
                    }
            }
        media.applyAlignment(align, classAtt)
    }
}
