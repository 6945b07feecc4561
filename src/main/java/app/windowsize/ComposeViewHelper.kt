package app.windowsize

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.window.layout.WindowMetricsCalculator

/**
 * Unwraps ContextWrapper layers recursively until an Activity is found; returns null when the
 * chain ends without one.
 */
public fun findActivity(context: Context): Activity? {
    return when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}

@Composable
fun computeWindowSizeClass(activity: Activity): ScreenSize {
    // Read the current Configuration to detect relevant changes (density, orientation, etc).
    val configuration = LocalConfiguration.current

    // Compute the window metrics with WindowMetricsCalculator.
    // Use remember keyed on configuration so it recalculates when configuration changes.
    val windowInfo = remember(configuration) {
        WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
    }

    // Extract width/height in pixels from the window metrics.
    val bounds = windowInfo.bounds.toComposeRect()

    val size = Size(bounds.width, bounds.height)

    // Convert pixels to density-independent pixels (dp) using the current Density.
    val density = LocalDensity.current

    // Only the width selects the size class. For example, 1080 px at density 2.625 gives about 411
    // dp.
    val widthDp = with(density) { size.toDpSize() }.width

    // Ensure a positive screen width.
    if (widthDp <= 0.dp) throw IllegalArgumentException("Window size cannot be negative or zero")

    // Map the width to a ScreenSize enum.
    return when {
        // Each breakpoint is the lower bound of the next class, so the checks must stay in
        // ascending order. A width exactly equal to a breakpoint falls into the larger class.
        widthDp < ScreenSize.Small.getGrid().breakpoint -> ScreenSize.XSmall
        widthDp < ScreenSize.Medium.getGrid().breakpoint -> ScreenSize.Small
        widthDp < ScreenSize.Large.getGrid().breakpoint -> ScreenSize.Medium
        widthDp < ScreenSize.XLarge.getGrid().breakpoint -> ScreenSize.Large
        else -> ScreenSize.XLarge
    }
}

@Composable
fun rememberWindowSizeClass(view: View): ScreenSize {
    val activity = findActivity(view.context)
    // Without an Activity no window metrics can be computed, so the smallest class is the
    // fallback.
    return if (activity == null) {
        ScreenSize.XSmall
    } else {
        computeWindowSizeClass(activity)
    }
}

/** The size class of the window that holds the composition's own view. */
@Composable
fun rememberWindowSizeClass(): ScreenSize = rememberWindowSizeClass(androidx.compose.ui.platform.LocalView.current)
