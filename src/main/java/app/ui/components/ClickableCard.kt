/*
 * Wraps a clickable Material Surface that takes the caller's colours, shape and optional border.
 * Its content is laid out in a Row, and text inside defaults to the theme's labelLarge style.
 */
package app.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import app.ui.theme3.ThemeLocals

@Composable
fun ClickableCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color,
    contentColor: Color,
    shape: Shape,
    border: BorderStroke? = null,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit
) {
    // The fixed 40dp height sits ahead of the caller's modifier in the chain. When enabled is
    // false, onClick does not fire.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .height(40.dp)
            .then(modifier),
        shape = shape,
        color = color,
        contentColor = contentColor,
        border = border,
        enabled = enabled,
        content = {
            ProvideTextStyle(ThemeLocals.typography.current.labelLarge) {
                // Content runs in RowScope, so it can use weight and vertical alignment.
                Row { content() }
            }
        }
    )
}
