/*
 * Runs the gesture loop for a ZoomState: each gesture clears the cached permission at start, sends
 * its steps through ZoomTransformHandler, and launches the settle glide on release. Fling and
 * Settle each run one ZoomState call in its own coroutine scope and return once the animations
 * that call launches end.
 */
package app.image.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class ZoomableGestureCoroutine(
    private val state: ZoomState,
    private val scope: CoroutineScope
) {
    suspend fun run(pointerScope: PointerInputScope) {
        val transformListener = ZoomTransformHandler(state, scope)
        val onStart = ActivityExtrasFallbackFunction(state, 0)
        // Launched rather than awaited, so the gesture ends at once and a new touch can begin
        // while the glide still runs.
        val onStop = { scope.launch { Settle(state).run() } }
        val detectTransformGestures = TransformGesturesCoroutine(
            onGestureStart = onStart,
            onGestureEnd = onStop,
            onTransform = transformListener
        )
        pointerScope.awaitEachGesture { with(detectTransformGestures) { invoke() } }
    }

    class Fling(
        private val state: ZoomState,
        private val pan: Offset,
        private val zoom: Float,
        private val centroid: Offset,
        private val timeMillis: Long
    ) {
        suspend fun run() {
            coroutineScope { state.fling(pan, zoom, centroid, timeMillis) }
        }
    }

    class Settle(private val state: ZoomState) {
        suspend fun run() {
            coroutineScope { state.settle() }
        }
    }
}
