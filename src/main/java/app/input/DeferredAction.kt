/*
 * Runs one of two deferred actions, picked by actionType and fed by untyped constructor slots that
 * are cast back when run() executes. A mismatched slot type fails with a ClassCastException at run
 * time, not at construction.
 */
package app.input

// Runnable wykonujący jedną z dwóch akcji, wybieraną przez actionType
class DeferredAction(
    private val callee: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val actionType: Int
) : Runnable {

    // Wykonuje zapisaną akcję
    override fun run() {
        // Only 0 selects the media-resize path; every other actionType value, negative ones
        // included, falls through to the else branch.
        when (actionType) {
            0 -> {
                // Odświeżanie komponentu mediów
                val component = callee as MediaComponentView
                val customCSS = arg1 as String
                val customClass = arg2 as String
                val customAlignment = arg3 as String

                // Oblicz rozmiar
                val mediaSize = component.calculateMediaSize(customCSS, customClass)
                if (mediaSize != null) {
                    // The params object is changed in place and then assigned back, because
                    // assigning layoutParams is what makes the view lay itself out again. A null
                    // size leaves the button as it is.
                    component.binding.button.layoutParams =
                        component.binding.button.layoutParams.apply {
                            width = mediaSize.width
                            height = mediaSize.height
                        }
                }

                // Zastosuj wyrównanie
                component.applyAlignment(customAlignment, customClass)
            }
            else -> {
                // Casts callee to the holder type and forwards its a and b fields, together with
                // the three cast arguments, to Z in that order.
                val holder = callee as androidx.media3.exoplayer.source.j_2.a_2

                val position = holder.a
                val viewHolder = holder.b
                val adapter = arg1 as androidx.media3.exoplayer.source.j_2
                val progressText = arg2 as m3.j_2
                val linkButton = arg3 as m3.k_2

                adapter.Z(position, viewHolder, progressText, linkButton)
            }
        }
    }
}
