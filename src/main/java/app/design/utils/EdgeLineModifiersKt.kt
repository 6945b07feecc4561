/*
 * Composable modifiers that stretch an element to full width and fill it with the theme's border
 * color. The fill is clipped with a corner radius equal to the theme spacing.
 */
package app.design.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import app.ui.theme3.ThemeLocals

@Composable
fun Modifier.applyBottomBorder(): Modifier {
    val spacing = ThemeLocals.spacings.current.spacing
    // Clipping comes before the background, so the RectangleShape fill is still drawn with rounded
    // corners.
    return this
        .fillMaxWidth()
        .clip(RoundedCornerShape(spacing))
        .background(ThemeLocals.colors.current.borderColor, shape = RectangleShape)
}

@Composable
fun Modifier.applyPaddedBottomBorder(): Modifier {
    val spacing = ThemeLocals.spacings.current.spacing
    // Only the top corners are rounded, so the bottom edge stays square.
    return this
        .fillMaxWidth()
        .clip(RoundedCornerShape(topStart = spacing, topEnd = spacing))
        .background(ThemeLocals.colors.current.borderColor, shape = RectangleShape)
}
