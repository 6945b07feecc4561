package app.settings

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one scale animation on the given Animatable: it settles at 1 when visible and at 0.8 when
 * hidden, using the caller's animation spec.
 */
class AnimateScaleLambda(
    private val animatable: Animatable<Float, AnimationVector1D>,
    private val visible: Boolean,
    private val animationSpec: AnimationSpec<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        animatable.animateTo(
            targetValue = if (visible) {
                1f
            } else {
                0.8f
            },
            animationSpec = animationSpec
        )
    }
}
