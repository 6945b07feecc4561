package app.home.ui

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
import com.google.android.gms.internal.pal.gridSpacing
import app.windowsize.ScreenSize

@Composable
fun ShelfContent(
    screenSize: ScreenSize,
    data: LaneViewData,
    onMyAhLaneUIEvent: (Any) -> Unit,
) {
    // The grid is as high as two rows of items plus the spacing between them.
    val rowsHeight = dimensionResource(2131165295) * 2
    // Two rows need one gap between them, so a single gridSpacing is added to twice the row
    // height.
    val gridHeight = gridSpacing() + rowsHeight
    // Remembered so one sizer instance outlives recompositions of this screen.
    val spanSizer = remember {
        LaneSpanSizer()
    }

    // The grid height is fixed to the computed value, so both rows must fit the row dimension or
    // they are clipped.
    LazyHorizontalGrid(
        state = rememberLazyGridState(),
        rows = GridCells.Fixed(2),
        modifier = Modifier.height(gridHeight),
        verticalArrangement = Arrangement.spacedBy(gridSpacing()),
        contentPadding = PaddingValues(horizontal = gridSpacing()),
        horizontalArrangement = Arrangement.spacedBy(gridSpacing()),
        content = GridContentBuilder(
            data = data,
            spanSizer = spanSizer,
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
    // Any item that is neither kind of card is drawn as a leading item.
    when (item) {
        is CardEntryPointViewData -> ListItemRows.drawModifiedSecondaryItem(modifier, item, onClick)
        is CardExtendedEntryPointViewData -> ListItemRows.drawModifiedItem(modifier, item, onClick)
        else -> ListItemRows.drawLeadingItem(modifier, item, onClick)
    }
}
