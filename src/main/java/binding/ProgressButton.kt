package binding

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** A button that shows an ellipsis instead of its label and takes no taps while [isLoading]. */
class ProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs) {

    private var label: CharSequence? = null

    var isLoading: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            if (value) {
                label = text
                text = "…"
            } else {
                text = label
            }
            isClickable = !value
        }
}
