/*
 * Animates the element's alpha to 1 when enabled and 0.6 when not; composed gives each modified
 * element its own animation state.
 */
package Do

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha

fun Modifier.stepOpacity(enabled: Boolean): Modifier = composed {
    val alpha by animateFloatAsState(
        targetValue = if (enabled) 1f else 0.6f,
        label = "Cooking step opacity level",
    )

    Modifier.alpha(alpha)
}
