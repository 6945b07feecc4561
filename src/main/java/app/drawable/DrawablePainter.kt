/*
 * Adapts an Android Drawable to a Compose Painter. Two Compose state values, a redraw tick and the
 * intrinsic size, are written by DrawableCallback and read while drawing and measuring, so
 * invalidations from the drawable lead to a redraw. The callback is attached and any animation
 * started when the painter is remembered, and both are undone when it is forgotten or abandoned.
 * Alpha, color filter and layout direction from Compose are applied straight to the drawable.
 */
package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws [Drawable]s.
 */
class DrawablePainter(
    val drawable: Drawable,
) : Painter(),
    RememberObserver {
    /**
     * Its value carries no meaning; only the read in onDraw and the increments from the callback
     * matter.
     */
    var drawInvalidateTick by mutableStateOf(0)
    /**
     * A negative intrinsic width or height (-1 for either) maps to Size.Unspecified, so layout
     * decides the painter's size.
     */
    var drawableIntrinsicSize by mutableStateOf(
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            Size.Unspecified
        },
    )
    /**
     * The callback is kept in a field here because Drawable holds its callback only weakly;
     * without this field the callback could be collected.
     */
    val callback by lazy {
        DrawableCallback(this)
    }

    init {
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            // This gives the drawable initial bounds before the first draw, and onDraw later
            // replaces them with the actual draw size.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size get() = drawableIntrinsicSize

    override fun applyAlpha(alpha: Float): Boolean {
        // Compose alpha 0..1 maps to 0..255; for example, 0.5 gives 127.5, which rounds to 128.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        // Returning true tells Compose that the painter applied the alpha itself.
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // setLayoutDirection exists only from API 23, and older devices skip it but still return
        // true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable.setLayoutDirection(
                when (layoutDirection) {
                    LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                    LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
                },
            )
        }
        return true
    }

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading the tick makes this draw observe drawable invalidations
            drawInvalidateTick

            // Update the Drawable's bounds
            drawable.setBounds(
                0,
                0,
                size.width.roundToInt(),
                size.height.roundToInt(),
            )

            // The save/restore pair keeps any canvas state changes made by the drawable out of
            // later drawing, even if draw throws.
            try {
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    override fun onRemembered() {
        drawable.callback = callback
        // Passing restart=true restarts the drawable's animation from its start each time the
        // painter is remembered.
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override fun onForgotten() {
        // Forgetting and abandoning need the same teardown.
        onAbandoned()
    }

    override fun onAbandoned() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Detaching the callback stops the drawable from invalidating or scheduling through this
        // painter after teardown.
        drawable.callback = null
    }
}
