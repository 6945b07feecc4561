/*
 * Bridges a Drawable's callbacks into a DrawablePainter. An invalidation bumps the painter's
 * state-backed tick and refreshes its intrinsic size. Scheduled animation frames are posted to the
 * shared main-thread handler and removed from it.
 */
package app.drawable

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size
import java.lang.Runnable

class DrawableCallback(
    val painter: DrawablePainter,
) : Drawable.Callback {
    override fun invalidateDrawable(d: Drawable) {
        // onDraw reads this tick, so changing it makes Compose draw the painter again.
        painter.drawInvalidateTick++
        painter.drawableIntrinsicSize = if (painter.drawable.intrinsicWidth >= 0 && painter.drawable.intrinsicHeight >= 0) {
            Size(
                painter.drawable.intrinsicWidth.toFloat(),
                painter.drawable.intrinsicHeight.toFloat(),
            )
        } else {
            Size.Unspecified
        }
    }

    override fun scheduleDrawable(
        d: Drawable,
        what: Runnable,
        interval: Long,
    ) {
        // The long is taken as an absolute uptime in milliseconds by postAtTime, not as a delay.
        MainHandlerHolder.mainHandler.value.postAtTime(what, interval)
    }

    override fun unscheduleDrawable(
        d: Drawable,
        what: Runnable,
    ) {
        // This removes every pending post of this Runnable from the main handler, not only the
        // latest one.
        MainHandlerHolder.mainHandler.value.removeCallbacks(what)
    }
}
