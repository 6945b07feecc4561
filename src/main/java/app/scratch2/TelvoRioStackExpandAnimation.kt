/*
 * Expands the stack by animating all cards at once. First cards spring to 1 with the default spec,
 * while each second card springs, with a bouncy spring, to the offset at its own index. The call
 * suspends until every animation completes.
 */
package app.scratch2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun TelvoRioStackExpandAnimation(
    firstCards: List<Animatable<Float, AnimationVector1D>>,
    secondCards: List<Animatable<Float, AnimationVector1D>>,
    offsets: List<Float>,
) {
    coroutineScope {
        firstCards.forEach {
            launch {
                TelvoRioStackExpandFirstCard(cardAnim = it)
            }
        }
        // The index pairs card i with offsets[i], so offsets needs at least as many entries as
        // secondCards or the lookup throws.
        secondCards.forEachIndexed { index, anim ->
            launch {
                TelvoRioStackExpandStaggeredCard(cardAnim = anim, cardYOffsets = offsets, index = index)
            }
        }
    }
}

private suspend fun TelvoRioStackExpandFirstCard(cardAnim: Animatable<Float, AnimationVector1D>) {
    cardAnim.animateTo(1f)
}

private suspend fun TelvoRioStackExpandStaggeredCard(
    cardAnim: Animatable<Float, AnimationVector1D>,
    cardYOffsets: List<Float>,
    index: Int,
) {
    cardAnim.animateTo(
        targetValue = cardYOffsets[index],
        animationSpec = spring(
            dampingRatio = 0.5f,
            stiffness = 200f,
        )
    )
}
