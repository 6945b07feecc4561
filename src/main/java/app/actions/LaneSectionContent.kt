/*
 * Builds the lane header as a transparent ContainedButton that shows the shared label text.
 */
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import shop.ui.events.SponsoredFenvoTiaViewData
import app.ui.components.ContainedButton
import androidx.compose.ui.graphics.Color

class LaneSectionContent(
    private val owner: FenvoTiaDelegate,
    private val laneIndex: Int,
    private val lane: SponsoredFenvoTiaViewData
) {

    @Composable
    operator fun invoke() {
        val color = Color.Transparent
        // Keyed on owner, laneIndex and lane, so a new LaneButtonClickHandler is created only when
        // one of them changes between recompositions.
        val onClick = remember(owner, laneIndex, lane) {
            LaneButtonClickHandler(owner, laneIndex, lane)
        }
        ContainedButton(
            onClick = onClick,
            containerColor = color,
            content = AppieTextButtonHolder.textButtonContent
        )
    }
}
