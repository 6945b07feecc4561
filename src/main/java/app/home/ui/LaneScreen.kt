/*
 * Renders the home screen's lane section as a full-width, vertically padded column. The column
 * holds the lane content followed by the shelf content, and both route their events to the view
 * model's onLaneEvent.
 */
package app.home.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.entrypoint.MyAhLaneViewData as LaneViewData
import app.home2.HomeViewModel
import app.lanes.ui.LaneContent
import app.ui.theme3.ThemeLocals.SpacingLocal
import app.windowsize.ScreenSize

@Composable
fun LaneSection(
    screenSize: ScreenSize,
    data: LaneViewData,
    uiEventHandler: HomeViewModel,
) {
    // With no items, nothing is emitted at all, not even the column's padding.
    if (data.items.isEmpty()) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = SpacingLocal.current.medium),
    ) {
        LaneContent(
            data = data,
            onEvent = uiEventHandler::onLaneEvent,
        )

        ShelfContent(
            screenSize = screenSize,
            data = data,
            onMyAhLaneUIEvent = uiEventHandler::onLaneEvent,
        )
    }
}
