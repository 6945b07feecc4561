package app.shared.common.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Written from its caller (`HiddenSubmitView.setState(Input)`, which focuses the input and posts
 * this with itself): shows the soft keyboard for the focused view inside [view] (or [view] itself).
 */
class ShowKeyboardRunnable(private val view: View) : Runnable {
    override fun run() {
        val imm = view.context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view.findFocus() ?: view, InputMethodManager.SHOW_IMPLICIT)
    }
}
