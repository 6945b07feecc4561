/*
 * Selects one of four callbacks by variant. They store a layout's height, dismiss a deep link
 * dialog and notify its listener, derive a brush and alpha from a progress function, or compare
 * the argument with the target. The last branch returns a Boolean while the others return Unit, so
 * only that variant acts as a predicate.
 */
package app.cooking.activity

import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import nl.ah.appie.app.splash.DeepLinkDialogFragment

class ViewCallbackFunction(private val target: Any?, private val variant: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (variant) {
            0 -> {
                val coordinates = obj as LayoutCoordinates
                (target as MutableIntState).intValue = coordinates.size.height
                return Unit
            }
            1 -> {
                obj as View
                val deepLinkDialogFragment = target as DeepLinkDialogFragment
                // The dialog is dismissed before the listener is called. A null listener means
                // only the dialog closes.
                deepLinkDialogFragment.dismiss()
                deepLinkDialogFragment.listener?.onContinueToApp()
                return Unit
            }
            2 -> {
                val drawScope = obj as DrawScope
                val baseColor = Color.b
                val brush = Brush.c(listOf(baseColor.copy(alpha = 0.1f), baseColor.copy(alpha = 0.0f)))
                // The progress comes from calling the stored function each time this runs. For
                // example, a progress of 0.5 or less gives alpha 0, 0.75 gives 0.5, and 1.0 gives
                // 1.0.
                val progress = ((target as Function0<*>).invoke() as Number).toFloat()
                // Fades in over the second half of the progress range.
                drawScope.k(brush, alpha = if (progress <= 0.5f) 0.0f else (progress - 0.5f) * 2.0f)
                return Unit
            }
            else -> {
                // Uses equals, so the result is true only when the argument equals the stored
                // target.
                return obj == target
            }
        }
    }
}
