/*
 * Drives a scale pulse, writing each frame into animatedValue whenever the shared flow emits.
 */
package app.quantity2

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

class ExpandedPlusMinAnimation constructor(
    private val events: SharedFlow<Unit>,
    private val animatedValue: MutableFloatState
) {
    /**
     * Suspends for as long as the collecting coroutine lives, because a SharedFlow never
     * completes; cancel that coroutine to stop it.
     */
    suspend fun run() {
        // Each event restarts the pulse: grow to 1.4x, then shrink back over 200 ms.
        events.collectLatest {
            // The growth step uses the default spring of animate.
            animate(1.0f, 1.4f) { value, _ ->
                animatedValue.floatValue = value
            }

            animate(1.4f, 1.0f, animationSpec = tween(durationMillis = 200)) { value, _ ->
                animatedValue.floatValue = value
            }
        }
    }
}
