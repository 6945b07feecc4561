/*
 * When revealed, launches a coroutine that moves an animated offset through the points in order,
 * using a 150 ms linear tween for each, and then calls onFinished.
 */
package app.scratch

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun ScratchSurfaceLaunchEffect(
    scope: CoroutineScope,
    revealed: Boolean,
    points: List<Offset>,
    onFinished: (Boolean) -> Unit,
    animatable: Animatable<Offset, AnimationVector2D>,
    state: MutableState<Path>
) {
    if (!revealed) return
    scope.launch {
        points.forEachIndexed { index, currentAnimationPoint ->
            if (index == 0) {
                // Only the first point starts a new subpath on the shared path and snaps there.
                // Its tween then has no distance to cover.
                state.value.moveTo(currentAnimationPoint.x, currentAnimationPoint.y)
                animatable.snapTo(currentAnimationPoint)
            }
            // animateTo suspends until it finishes, so the points are visited one at a time.
            animatable.animateTo(
                currentAnimationPoint,
                tween(durationMillis = 150, easing = LinearEasing)
            )
        }
        // Here revealed is always true. An empty list reaches this call at once.
        onFinished(revealed)
    }
}
