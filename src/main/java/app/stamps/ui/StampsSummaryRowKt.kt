/*
 * Shows a bordered, centered card with a count/total figure, a progress bar filled by count
 * divided by total, and a resolved title underneath. The texts are colored by the highlighted
 * flag, while the bar's color depends on both highlighted and selected. Descendants are merged
 * into one accessibility node.
 */
@file:JvmName("StampsSummaryRowKt")

package app.stamps.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.label.text.UiText
import app.campaign2.resolveContainerColor
import app.campaign2.resolveOnSurfaceColor
import app.campaign2.resolveSurfaceColor
import app.ui.theme3.LocalShapes
import app.design.utils.resources
import app.ui.components.FractionBar
import app.ui.theme3.ThemeLocals

@Composable
fun StampsSummaryRow(
    stampsTitleLabel: UiText,
    count: Int,
    total: Int,
    selected: Boolean,
    highlighted: Boolean,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .border(BorderStroke(1.dp, ThemeLocals.colors.current.outline()), LocalShapes.current.medium)
            .padding(
                horizontal = ThemeLocals.sizes.current.medium,
                vertical = ThemeLocals.sizes.current.medium,
            )
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Float division: 3 of 4 gives 0.75; the value is passed on to FractionBar without
        // clamping here.
        val fraction = count.toFloat() / total

        // The figure reads as count/total, for example "3/4", on a single line.
        Text(
            text = "$count/$total",
            color = resolveSurfaceColor(highlighted),
            maxLines = 1,
            style = ThemeLocals.typography.current.headlineLarge()
        )
        // Extra-small spacers separate the figure, the bar and the title evenly.
        Spacer(modifier = Modifier.height(ThemeLocals.sizes.current.extraSmall))
        val containerColor = resolveContainerColor(highlighted, selected)
        // The bar's height is given both through its modifier and its height parameter, and it
        // spans the column's full width.
        FractionBar(
            fraction = fraction,
            modifier = Modifier.height(ThemeLocals.sizes.current.progressHeight).fillMaxWidth(),
            firstBrush = SolidColor(containerColor),
            height = ThemeLocals.sizes.current.progressHeight,
        )
        Spacer(modifier = Modifier.height(ThemeLocals.sizes.current.extraSmall))
        // The title is kept to one line and resolved with the current resources.
        Text(
            text = stampsTitleLabel.resolve(resources()),
            color = resolveOnSurfaceColor(highlighted),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = ThemeLocals.typography.current.bodyMedium()
        )
    }
}
