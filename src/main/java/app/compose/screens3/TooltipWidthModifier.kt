/*
 * Builds the modifier factory used for the first animated receipt row and the last list row: full
 * width, bottom corners rounded by the theme radius, surface colour, medium horizontal insets and
 * a small bottom inset.
 */
package app.compose.screens3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing

fun TooltipWidthModifier(isFirst: Boolean): @Composable Modifier.() -> Modifier = {
    // Both branches use the same bottom spacing
    val bottomPadding = if (isFirst) LocalSpacing.current.small else LocalSpacing.current.small
    fillMaxWidth()
        .clip(
            RoundedCornerShape(
                bottomEnd = LocalSpacing.current.radius,
                bottomStart = LocalSpacing.current.radius
            )
        )
        .background(LocalColors.current.surface, RectangleShape)
        .padding(
            start = LocalSpacing.current.medium,
            end = LocalSpacing.current.medium,
            bottom = bottomPadding
        )
}
