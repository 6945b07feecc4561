/*
 * Draws a tooltip body: a box whose gradient background comes from the given colour tokens and the
 * small theme shape. The box centres a padded, full-width column that holds the caller's content.
 */
package app.quatetec.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.design.colors.ColorToken
import app.ui.theme3.LocalSpacing
import app.design.utils.GradientDirection
import app.design.utils.coloredBackground
import app.ui.theme3.LocalShapes as LocalAppShapes

@Composable
fun TooltipContent(
    modifier: Modifier,
    items: List<ColorToken>,
    verticalArrangement: Arrangement.Vertical,
    content: @Composable ColumnScope.() -> Unit,
) {
    val shape = LocalAppShapes.current.small
    // The gradient runs from top-right to bottom-left. Centring only shows when the modifier makes
    // the box larger than the column.
    Box(
        modifier = modifier.coloredBackground(
            items,
            shape,
            GradientDirection.TopRightToBottomLeft,
        ),
        contentAlignment = Alignment.Center,
    ) {
        // Padding comes before fillMaxWidth, so the large spacing sits inside the box edge.
        // Children are start-aligned and stacked using the caller's vertical arrangement.
        Column(
            modifier = Modifier.padding(LocalSpacing.current.large).fillMaxWidth(),
            verticalArrangement = verticalArrangement,
            horizontalAlignment = Alignment.Start,
            content = content,
        )
    }
}
