package ui.statusbar

import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

class FlagOwner(val view: View, val window: Window?) : MutableFlag {

    /**
     * Null when there is no window, which makes every bar call below a no-op.
     */
    val controller = window?.let { WindowInsetsControllerCompat(it, view) }

    override fun setLightStatusBars(isLight: Boolean) {
        if (isLight) {
            controller?.show(2)
        } else {
            controller?.hide(2)
        }
    }

    override fun setLightNavigationBars(isLight: Boolean) {
        if (isLight) {
            controller?.show(1)
        } else {
            controller?.hide(1)
        }
    }

    fun applyStatusBarColor(
        color: Color,
        darkStatusBarIcons: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        // Local copy lets the null check below smart-cast before it is read.
        val controller = controller
        controller?.isAppearanceLightStatusBars = darkStatusBarIcons
        window?.statusBarColor =
            when {
                // The transformed color is used only for dark icons when there is no controller or
                // it reports no light status bars.
                darkStatusBarIcons &&
                    (controller == null || !controller.isAppearanceLightStatusBars) -> {
                    transformColorForLightContent(color)
                }
                else -> color
            }.toArgb()
    }
}
