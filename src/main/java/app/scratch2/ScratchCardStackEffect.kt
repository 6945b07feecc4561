package app.scratch2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The card stack's touch handling: a press collapses the stack, the release expands it again to the
 * cards' [finalAngles], and a completed tap gives haptic feedback and calls [onStackComplete].
 */
class ScratchCardStackEffect(
    private val gridProgress: List<Animatable<Float, AnimationVector1D>>,
    private val stackProgress: List<Animatable<Float, AnimationVector1D>>,
    private val finalAngles: List<Float>,
    private val onStackComplete: () -> Unit,
    private val clickHandler: HapticFeedback,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.TelvoRioStackEffect(
            firstCardAnimations = gridProgress,
            secondCardAnimations = stackProgress,
            cardOffsets = finalAngles,
            onFinished = onStackComplete,
            hapticFeedback = clickHandler,
        )
    }
}
