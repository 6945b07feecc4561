/*
 * Keeps the last keyboard visibility and height and calls onKeyboardChanged only when an update
 * changes either of them.
 */
package app.injection

import android.view.ViewTreeObserver

class KeyboardObserver(
    val onKeyboardChanged: (visible: Boolean, imeHeightInPx: Int) -> Unit,
) {
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    var keyboardVisible: Boolean = false
        private set

    var keyboardHeight: Int = 0
        private set

    fun update(visible: Boolean, imeHeightInPx: Int) {
        // Layout passes often repeat the same state. From the initial hidden, zero-height state, a
        // first update(false, 0) fires nothing.
        if (visible == keyboardVisible && imeHeightInPx == keyboardHeight) return
        keyboardVisible = visible
        keyboardHeight = imeHeightInPx
        onKeyboardChanged(visible, imeHeightInPx)
    }
}
