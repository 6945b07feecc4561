/*
 * Lays out a lane of entry points as a horizontally scrolling grid with two fixed rows, and picks
 * the row style that draws each entry point. ShelfContent sizes the grid and passes the lane, span
 * sizing, event callback and screen size to GridContentBuilder. ShelfItem draws one entry point
 * and is called by ShelfItemRenderer.
 */
package app.home.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.quatetec.ui.ListItemRows
import app.entrypoint.MyAhLaneViewData as LaneViewData
import app.entrypoint.EntryPointViewData
import app.entrypoint.MyAhCardEntryPointViewData as CardEntryPointViewData
import app.entrypoint.MyAhCardExtendedEntryPointViewData as CardExtendedEntryPointViewData
import app.home2.LaneEvent
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize

@Composable
fun ShelfContent(
    screenSize: ScreenSize,
    data: LaneViewData,
    onMyAhLaneUIEvent: (LaneEvent) -> Unit,
) {
    // The grid is as high as two rows of items plus the spacing between them.
    val rowsHeight = dimensionResource(R.dimen.shelf_screen_rows_height_size) * 2
    // With two rows and spacedBy(gap) there is exactly one gap between them; for example, 80dp
    // rows and an 8dp gap give 168dp.
    val gridHeight = ThemeLocals.spacings.current.gap + rowsHeight
    // remember keeps one LaneSpanSizer across recompositions instead of creating a new one each
    // time.
    val spanSizer = remember {
        LaneSpanSizer()
    }

    // The getItemSpan lambda forwards its own receiver scope, together with the index and item, to
    // spanSizer.
    LazyHorizontalGrid(
        state = rememberLazyGridState(),
        rows = GridCells.Fixed(2),
        modifier = Modifier.height(gridHeight),
        verticalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.gap),
        contentPadding = PaddingValues(horizontal = ThemeLocals.spacings.current.gap),
        horizontalArrangement = Arrangement.spacedBy(ThemeLocals.spacings.current.gap),
        content = GridContentBuilder(
            lane = data,
            getItemSpan = { index, item -> spanSizer(this, index, item) },
            onEvent = onMyAhLaneUIEvent,
            screenSize = screenSize,
        ),
    )
}

@Composable
fun ShelfItem(
    item: EntryPointViewData,
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // Branches are checked in order and the first match wins; any other entry point type falls
    // back to drawLeadingItem.
    when (item) {
        is CardEntryPointViewData -> ListItemRows.drawModifiedSecondaryItem(modifier, item, onClick)
        is CardExtendedEntryPointViewData -> ListItemRows.drawModifiedItem(modifier, item, onClick)
        else -> ListItemRows.drawLeadingItem(modifier, item, onClick)
    }
}
