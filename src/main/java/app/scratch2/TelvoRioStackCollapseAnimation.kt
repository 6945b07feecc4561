/*
 * Animates card Animatables toward their collapsed values in parallel: each first card goes to 0
 * and, when given, each second card goes to 0.8. The call returns only after every launched
 * animation ends.
 */
package app.scratch2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun TelvoRioStackCollapseAnimation(
    firstCards: List<Animatable<Float, AnimationVector1D>>,
    secondCards: List<Animatable<Float, AnimationVector1D>>?,
) {
    coroutineScope {
        firstCards.forEach {
            launch {
                TelvoRioStackCollapseFirstCard(cardAnim = it)
            }
        }
        // A null list skips the second group, and empty lists launch nothing, so the call returns
        // at once.
        if (secondCards != null) {
            secondCards.forEach {
                launch {
                    TelvoRioStackCollapseSecondCard(cardAnim = it)
                }
            }
        }
    }
}

private suspend fun TelvoRioStackCollapseFirstCard(cardAnim: Animatable<Float, AnimationVector1D>) {
    cardAnim.animateTo(0f)
}

private suspend fun TelvoRioStackCollapseSecondCard(cardAnim: Animatable<Float, AnimationVector1D>) {
    cardAnim.animateTo(0.8f)
}
