/*
 * Lays out one row with the title, an optional premium label, and a weighted inner row that pushes
 * the show-all link to the row's end. A click on the link is sent to onEvent as a single event.
 */
package app.lanes.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.entrypoint.MyAhLaneViewData
import app.home2.LaneEvent
import app.ui.components.TextLinkButton
import app.ui.theme3.LocalColors
import app.ui.theme3.ThemeLocals
import com.eldevex.albertheijn.R

/**
 * The header of the home feed's entry-point lane: its title, the premium label for premium
 * members, and the link to the overview of all entry points (OnShowAllEntryPointsClicked).
 */
@Composable
fun LaneContent(
    data: MyAhLaneViewData,
    onEvent: (LaneEvent) -> Unit,
) {
    // Keyed on onEvent, so the lambda given to TextLinkButton stays the same object across
    // recompositions until onEvent itself changes.
    val onShowAll = remember(onEvent) { { onEvent(LaneEvent.OnShowAllEntryPointsClicked) } }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = ThemeLocals.SpacingLocal.current.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight with fill = false lets the title shrink when space is short without claiming
        // spare width. It shares the width left after the unweighted label with the inner row, so
        // a long title gets at most half of it. For example, 300 dp left gives the title up to 150
        // dp.
        Text(
            text = stringResource(R.string.entry_points_title),
            style = ThemeLocals.LocalTypography.current.titleMedium,
            modifier = Modifier.weight(1f, fill = false),
        )
        if (data.showPremiumLabel) {
            Text(
                text = stringResource(R.string.label_premium),
                style = ThemeLocals.LocalTypography.current.labelMedium,
                color = LocalColors.current.primary,
                modifier = Modifier.padding(start = ThemeLocals.SpacingLocal.current.small),
            )
        }
        // With fill on, this row takes its whole share of the leftover width. Arrangement.End
        // keeps the link at the far right however short the title is.
        Row(modifier = Modifier.weight(1f), horizontalArrangement = androidx.compose.foundation.layout.Arrangement.End) {
            TextLinkButton(onClick = onShowAll) {
                Text(stringResource(R.string.entry_points_show_all))
            }
        }
    }
}
