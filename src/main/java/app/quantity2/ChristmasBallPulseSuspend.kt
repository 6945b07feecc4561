package app.quantity2

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState

// Grows the ball and lets it shrink back to its normal size.
suspend fun ChristmasBallPulseSuspend(scale: MutableFloatState) {
    // Default spec for the growth; the shrink uses a three hundred ms tween. Both run in order
    // because each animate call suspends.
    animate(1f, 1.2f) { value, _ ->
        scale.floatValue = value
    }

    animate(1.2f, 1f, animationSpec = tween(300)) { value, _ ->
        scale.floatValue = value
    }
}
