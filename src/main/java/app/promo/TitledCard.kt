/*
 * Lays out a clickable card: a clipped top area filled by the caller's content, then an optional
 * subtitle and title resolved from LaneLabel values. The caller's modifier and the click handler
 * both go on the outer column, so a click anywhere on the card calls onClick.
 */
package app.promo

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.design.utils.clickableItem
import app.design.utils.resources
import lane.item.LaneLabel
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings as LocalDimensions
import app.ui.theme3.LocalTypography

@Composable
fun titledCard(
    modifier: Modifier = Modifier,
    title: LaneLabel,
    subtitle: LaneLabel,
    onClick: () -> Unit,
    topContent: @Composable BoxScope.() -> Unit
) {
    // Kept stable per onClick so clickableItem gets the same lambda across recompositions.
    val handleClick = remember(onClick) { { onClick() } }
    // A width set in the caller's modifier comes first and takes precedence over the 200 dp here.
    // clickableItem comes last and covers the whole wrapped column.
    Column(
        modifier = modifier.width(200.dp).wrapContentSize().clickableItem(handleClick)
    ) {
        // The top area uses its own modifier, separate from the caller's
        Box(
            modifier = Modifier.fillMaxWidth().height(156.dp).clip(LocalShapes.current.cardShape),
            contentAlignment = Alignment.TopEnd,
            content = topContent
        )
        // Always added, so even with both labels empty there is one item spacing under the top
        // area.
        Spacer(Modifier.height(LocalDimensions.current.itemSpacing))
        // Labels that are not LaneLabel.Filled produce no text, and the subtitle's trailing spacer
        // is left out with it.
        if (subtitle is LaneLabel.Filled) {
            // Single line with no overflow set, so a long subtitle is cut off rather than
            // ellipsized.
            Text(
                text = subtitle.label.resolve(resources()),
                color = LocalColors.current.secondaryText,
                maxLines = 1,
                style = LocalTypography.current.subtitle
            )
            Spacer(Modifier.height(LocalDimensions.current.itemSpacing))
        }
        if (title is LaneLabel.Filled) {
            // Placed below the subtitle, with up to two lines and an ellipsis.
            Text(
                text = title.label.resolve(resources()),
                color = LocalColors.current.primaryText,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalTypography.current.title
            )
        }
    }
}
