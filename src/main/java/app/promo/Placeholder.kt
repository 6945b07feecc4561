/*
 * Draws an empty 220 by 228 dp block in the theme's placeholder colour, clipped to the card shape.
 */
package app.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalShapes as LocalAppShapes

@Composable
fun Placeholder(
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so a size it sets takes precedence over these fixed
    // sizes, and the clip rounds the rectangular background.
    Box(
        modifier = modifier.height(228.dp).width(220.dp).clip(LocalAppShapes.current.card)
            .background(LocalAppColors.current.placeholder, RectangleShape)
    )
}
