/*
 * Draws a thin horizontal progress track: a full-width surface-colored row of fixed height, with a
 * primary-colored bar filling the height fraction of its width.
 */
package Do

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors

val RecipeStepNumberWidth: Dp = 6.dp

@Composable
fun StepRow(
    modifier: Modifier = Modifier,
    height: Float,
) {
    // A full bar (1.0) keeps square ends; any other fraction gets a 1.dp rounded trailing edge, so
    // 0.5 draws a half-width bar with a slightly rounded end.
    val cornerRadius = remember(height) { if (height == 1.0f) 0.dp else 1.dp }
    val backgroundColor = LocalColors.current.surface
    Row(
        modifier = modifier
            .height(RecipeStepNumberWidth)
            .fillMaxWidth()
            .background(backgroundColor),
    ) {
        // fillMaxWidth takes the fraction, so 0 draws no visible bar.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(height)
                .clip(RoundedCornerShape(topEnd = cornerRadius, bottomEnd = cornerRadius))
                .background(LocalColors.current.primary),
        ) {}
    }
}
