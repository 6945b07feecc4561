/*
 * Draws a 56 dp circular add button in the theme's primary color that shrinks slightly while
 * pressed. A single interaction source handles the Surface's press and also reports the pressed
 * state that drives the scale animation.
 */
package app.recipe.ui5

import com.eldevex.albertheijn.R

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors

@Composable
fun ScaleOnPressIconButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The source is remembered so the same instance survives recomposition, because a new instance
    // would lose the pressed state.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState().value
    // A press targets 0.97 and a release targets 1.0, so the 56 dp button draws at about 54.3 dp
    // while held. Its layout size stays the same because graphicsLayer scales only the drawing.
    val scale by animateFloatAsState(targetValue = if (pressed) 0.97f else 1f)
    val backgroundColor = LocalColors.current.primary

    Surface(
        onClick = onClick,
        modifier = modifier
            .size(56.dp)
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            },
        shape = CircleShape,
        interactionSource = interactionSource,
        color = backgroundColor,
        content = {
            Icon(
                painter = painterResource(id = R.drawable.cookbook_add_24px),
                contentDescription = null,
                tint = LocalColors.current.surface
            )
        }
    )
}
