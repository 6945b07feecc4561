package app.helpers

import android.graphics.Point
import android.os.Build
import android.view.WindowManager

fun WindowManager.getWindowSize(): Point {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val currentMetrics = currentWindowMetrics
        // The right and bottom edges of the window bounds are used as the size, which equals width
        // and height only when the bounds start at the origin.
        currentMetrics.bounds.run { Point(right, bottom) }
    } else {
        val windowSize = Point()
        @Suppress("DEPRECATION")
        defaultDisplay.getSize(windowSize)
        windowSize
    }
}
