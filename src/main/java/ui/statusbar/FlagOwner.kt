package ui.statusbar

import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import q2.A0_2

class FlagOwner(val view: View, val window: Window?) : MutableFlag {

    /**
     * Null when there is no window, which makes every bar call below a no-op.
     */
    val controller = window?.let { A0_2(view, it) }

    override fun setLightStatusBars(isLight: Boolean) {
        if (isLight) {
            controller?.a?.f(2)
        } else {
            controller?.a?.a(2)
        }
    }

    override fun setLightNavigationBars(isLight: Boolean) {
        if (isLight) {
            controller?.a?.f(1)
        } else {
            controller?.a?.a(1)
        }
    }

    fun applyStatusBarColor(
        color: Color,
        darkStatusBarIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        // Local copy lets the null check below smart-cast before controller.a is read.
        val controller = controller
        controller?.a?.d(darkStatusBarIcons)
        window?.statusBarColor =
            when {
                // The transformed color is used only for dark icons when there is no controller or
                // a.b() is false.
                darkStatusBarIcons &&
                    (controller == null || !controller.a.b()) -> {
                    transformColorForLightContent(color)
                }
                else -> color
            }.toArgb()
    }
}
