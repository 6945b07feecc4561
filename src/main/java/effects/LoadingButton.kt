/*
 * While loading, the button shows an ellipsis in place of its label and ignores clicks, then puts
 * the label back.
 */
package effects

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    var isLoading: Boolean = false
        private set

    private var label: CharSequence? = null

    fun setLoading(loading: Boolean) {
        // Repeating a state does nothing, so a second true call cannot save the ellipsis as the
        // label.
        if (loading == isLoading) return
        isLoading = loading
        if (loading) {
            label = text
            text = "…"
        } else {
            text = label
        }
        isClickable = !loading
    }
}
