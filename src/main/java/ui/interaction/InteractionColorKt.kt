/*
 * Animates a color in response to press and focus interactions and returns its current value on
 * each recomposition. Press animates toward pressedColor and focus toward restingColor, starting
 * at once and cancelling any pending return. Release, cancel and unfocus animate back to
 * defaultColor, but only after the last press or focus animation has finished, so a quick tap
 * still shows the full pressed color.
 */
package ui.interaction

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import theme.LocalAppTheme

@Composable
fun InteractionSource.interactionColor(
    defaultColor: Color,
    pressedColor: Color,
    restingColor: Color,
): Color {
    val animationSpec = tween<Color>(
        durationMillis = 150,
        easing = LocalAppTheme.current.easing,
    )
    // Keyed on defaultColor so a new default restarts from that color instead of animating toward
    // it.
    val animatable = remember(defaultColor) { Animatable(defaultColor) }
    // Restarts collection whenever the source or any color changes, which also cancels the running
    // animation jobs.
    LaunchedEffect(this, defaultColor, pressedColor, restingColor) {
        var pressJob: Job? = null
        var restingJob: Job? = null

        fun animateToPressed(targetValue: Color) {
            restingJob?.cancel()
            pressJob = launch {
                animatable.animateTo(targetValue, animationSpec)
            }
        }

        fun animateToResting(targetValue: Color) {
            restingJob = launch {
                pressJob?.join()
                animatable.animateTo(targetValue, animationSpec)
            }
        }

        interactions.collect { interaction ->
            when (interaction) {
                is PressInteraction.Press -> animateToPressed(pressedColor)
                is PressInteraction.Release,
                is PressInteraction.Cancel,
                -> animateToResting(defaultColor)

                is FocusInteraction.Focus -> animateToPressed(restingColor)
                is FocusInteraction.Unfocus -> animateToResting(defaultColor)

                else -> Unit
            }
        }
    }
    return animatable.value
}
