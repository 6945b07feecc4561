/*
 * Gives tap feedback by shrinking the content to pressedScale while it is pressed, then animating
 * it back to 1 when released.
 */
package app.design.utils

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale

class PressScaleModifier(
    private val pressedScale: Float,
    private val onClick: () -> Unit,
) {
    fun apply(modifier: Modifier) = modifier.composed {
        // One remembered interaction source is shared by the clickable and the pressed-state
        // collector, so presses on the clickable drive the scale.
        val interactionSource = remember { MutableInteractionSource() }
        val isPressed by interactionSource.collectIsPressedAsState()
        // The target switches between pressedScale and 1, and animateFloatAsState smooths each
        // change with its default animation spec.
        val animatedScale by animateFloatAsState(if (isPressed) pressedScale else 1f)

        this
            .scale(animatedScale)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            )
    }
}
