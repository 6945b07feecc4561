package app.scratch2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

/**
 * Fans the card stack out when it is first shown: each card grows to full size and turns to its
 * angle of [finalAngles].
 */
class ScratchCardStackExpandEffect(
    private val gridProgress: List<Animatable<Float, AnimationVector1D>>,
    private val stackProgress: List<Animatable<Float, AnimationVector1D>>,
    private val finalAngles: List<Float>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TelvoRioStackExpandEffect(
            firstCardAnimations = gridProgress,
            secondCardAnimations = stackProgress,
            cardOffsets = finalAngles,
        )
    }
}
