package app.helpers

import android.graphics.Point
import android.os.Build
import android.view.WindowManager

fun WindowManager.getWindowSize(): Point {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val currentMetrics = currentWindowMetrics
        // The width and height of the window bounds are used as the size, whatever the bounds'
        // origin.
        currentMetrics.bounds.run { Point(width(), height()) }
    } else {
        val windowSize = Point()
        @Suppress("DEPRECATION")
        defaultDisplay.getSize(windowSize)
        windowSize
    }
}
