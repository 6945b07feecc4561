/*
 * Forwards its three arguments unchanged to TelvoRioStackExpandAnimation, passing cardOffsets as
 * offsets, and suspends until that expansion finishes.
 */
package app.scratch2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

suspend fun TelvoRioStackExpandEffect(
    firstCardAnimations: List<Animatable<Float, AnimationVector1D>>,
    secondCardAnimations: List<Animatable<Float, AnimationVector1D>>,
    cardOffsets: List<Float>,
) {
    TelvoRioStackExpandAnimation(
        firstCards = firstCardAnimations,
        secondCards = secondCardAnimations,
        offsets = cardOffsets,
    )
}
