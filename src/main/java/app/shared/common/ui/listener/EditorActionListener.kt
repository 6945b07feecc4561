package app.shared.common.ui.listener

import android.view.KeyEvent
import android.widget.TextView
import nl.ah.appie.util.view.HiddenSubmitView
import nl.ah.appie.util.view.ProgressButton

/**
 * Written from its caller (`HiddenSubmitView.onAttachedToWindow`, on the input with the submit
 * button): the keyboard's action key submits as the button does, while the button is enabled
 * (the input holds text); otherwise the key is left to the input.
 */
class EditorActionListener(
    private val view: HiddenSubmitView,
    private val button: ProgressButton,
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (!button.isEnabled) return false
        button.performClick()
        return true
    }
}
