/*
 * On each global layout of the root view, reads the IME window insets and passes the keyboard's
 * visibility and bottom inset height to the KeyboardObserver.
 */
package app.injection

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class AppComponent(
    val rootView: View,
    val keyboardObserver: KeyboardObserver,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Root insets are null while the view is not attached, and that layout pass is then
        // skipped.
        val insets = ViewCompat.getRootWindowInsets(rootView) ?: return
        val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        keyboardObserver.update(visible, height)
    }
}
