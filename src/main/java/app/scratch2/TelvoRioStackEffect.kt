/*
 * Handles presses and taps on the card stack. A press runs the collapse to its end, then waits for
 * release and expands the stack toward the given offsets. A completed tap fires a long-press
 * haptic and then onFinished. The collapse gets secondCardAnimations as its first group, so those
 * go to 0 and firstCardAnimations go to 0.8.
 */
package app.scratch2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.TelvoRioStackEffect(
    firstCardAnimations: List<Animatable<Float, AnimationVector1D>>,
    secondCardAnimations: List<Animatable<Float, AnimationVector1D>>,
    cardOffsets: List<Float>,
    onFinished: () -> Unit,
    hapticFeedback: HapticFeedback,
) = detectTapGestures(
    onPress = {
        TelvoRioStackCollapseAnimation(
            firstCards = secondCardAnimations,
            secondCards = firstCardAnimations,
        )
        // suspends until the press ends
        tryAwaitRelease()
        TelvoRioStackExpandAnimation(
            firstCards = firstCardAnimations,
            secondCards = secondCardAnimations,
            offsets = cardOffsets,
        )
    },
    onTap = {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
        onFinished()
    },
)
