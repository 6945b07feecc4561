/*
 * On every global layout of the flow's view, recomputes the keyboard inset and writes it into the
 * viewport metrics through BaseFragment.updateViewportMetrics, which posts the send to the engine.
 */
package app.flow2

import android.view.ViewTreeObserver
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.flutter.host.BackPressedLambda
import kotlin.math.max

internal class GlobalLayoutListener(
    private val owner: BaseFragment,
    private val view: BackPressedLambda,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        owner.updateViewportMetrics {
            val imeInsets =
                ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.ime())
                    ?: Insets.NONE

            val navigationBarInsets =
                ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.navigationBars())
                    ?: Insets.NONE

            // Keyboard height above the navigation bar
            it.viewInsetBottom = max(0, imeInsets.bottom - navigationBarInsets.bottom)
        }
    }
}
