/*
 * A FrameLayout that shows one ProgressState at a time. LOADING shows a centred spinner, ERROR and
 * EMPTY show a message-and-button panel, and HIDDEN makes the whole view GONE. The texts are
 * string resource ids stored by the setters and read only inside applyState, so a setter takes
 * effect at the next applyState or showState call. The button hands the listener the state current
 * at the tap, so one listener can tell a retry from an empty-list action.
 */
package progress

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes

class ProgressStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val loading = ProgressBar(context)
    private val message = TextView(context)
    private val button = Button(context)
    private val panel = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        addView(message)
        addView(button)
    }
    /**
     * Null until set; a button tap before then does nothing.
     */
    private var listener: ((ProgressState) -> Unit)? = null
    /**
     * A value of 0 means no text was set; applyState then clears the message.
     */
    @StringRes private var errorText = 0
    @StringRes private var emptyText = 0
    @StringRes private var emptyButtonText = 0

    var state: ProgressState = ProgressState.HIDDEN
        private set

    init {
        addView(loading, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(panel, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The lambda reads state when the tap happens, not when it is set up.
        button.setOnClickListener { listener?.invoke(state) }
        // Starts hidden, so the view stays GONE until a caller shows another state.
        applyState(ProgressState.HIDDEN)
    }

    fun setOnButtonClickListener(listener: (ProgressState) -> Unit) {
        this.listener = listener
    }

    fun setErrorFormattedText(@StringRes resId: Int) {
        errorText = resId
    }

    fun setEmptyFormattedText(@StringRes resId: Int) {
        emptyText = resId
    }

    fun setEmptyButtonText(@StringRes resId: Int) {
        emptyButtonText = resId
    }

    /** Shows [state], as [applyState] does. */
    fun showState(state: ProgressState) = applyState(state)

    fun applyState(state: ProgressState) {
        this.state = state
        visibility = if (state == ProgressState.HIDDEN) View.GONE else View.VISIBLE
        loading.visibility = if (state == ProgressState.LOADING) View.VISIBLE else View.GONE
        panel.visibility = if (state == ProgressState.ERROR || state == ProgressState.EMPTY) View.VISIBLE else View.GONE
        // Every state other than EMPTY picks the error text, but the panel is visible only in
        // ERROR and EMPTY.
        val text = if (state == ProgressState.EMPTY) emptyText else errorText
        if (text != 0) message.setText(text) else message.text = null
        // The custom button text is used only in EMPTY with a non-zero id. In ERROR, or in EMPTY
        // with no text set, the button shows the platform's OK string.
        if (state == ProgressState.EMPTY && emptyButtonText != 0) button.setText(emptyButtonText) else button.setText(android.R.string.ok)
    }
}
