/*
 * Decides once per gesture whether the viewer handles it and launches a fling step for each
 * accepted step. The answer is cached in state.gestureAllowed, which is cleared at each gesture
 * start.
 */
package app.image.ui

import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

internal class ZoomTransformHandler(
    private val state: ZoomState,
    private val scope: CoroutineScope
) : (Offset, Offset, Float, Long) -> Boolean {
    override operator fun invoke(
        centroid: Offset,
        pan: Offset,
        zoom: Float,
        timeMillis: Long
    ): Boolean {
        val offsetX = pan.x
        val offsetY = pan.y
        val allowed = state.gestureAllowed ?: run {
            // A zoom is always taken and a pure pan at scale 1 never is. Otherwise a mostly
            // horizontal or vertical pan is refused if that offset already sits at the bound it
            // pushes toward.
            val allowed = if (zoom == 1f) {
                if (state.scaleValue != 1f) {
                    // A pan of (6, 1) gives 6, so it counts as horizontal; a zero pan gives NaN
                    // and lands in else.
                    val ratio = abs(offsetX) / abs(offsetY)
                    when {
                        ratio > 3 -> !(offsetX < 0 && state.offsetX.value == state.offsetX.lowerBound)
                                && !(offsetX > 0 && state.offsetX.value == state.offsetX.upperBound)
                        ratio < 0.33 -> !(offsetY < 0 && state.offsetY.value == state.offsetY.lowerBound)
                                && !(offsetY > 0 && state.offsetY.value == state.offsetY.upperBound)
                        else -> true
                    }
                } else false
            } else true
            state.gestureAllowed = allowed
            allowed
        }

        if (allowed) scope.launch {
            ZoomableGestureCoroutine.Fling(state, pan, zoom, centroid, timeMillis).run()
        }
        return allowed
    }
}
