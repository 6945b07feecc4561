package app.home.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.quatetec.ui.ScreenSizeSheet
import app.entrypoint.EmptyEntryPointItem
import app.entrypoint.EntryPointItem
import app.entrypoint.EntryPointViewData
import app.swipe.ItemRelativePosition
import app.util5.impression
import app.windowsize.ScreenSize

class ShelfItemRenderer(
    private val items: List<EntryPointItem>,
    private val onEvent: (Any) -> Unit,
    private val screenSize: ScreenSize,
) {

    /**
     * Positions are reported from one, so index 0 becomes relative position 1.
     */
    private val startIndex = 1

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Items of any other type render nothing.
        when (val item = items[index]) {
            is EntryPointViewData -> {
                val relativePosition = ItemRelativePosition(index + startIndex, startIndex)
                // Impressions are keyed by the raw index, but click and impression actions carry
                // the one-based position.
                // The view model opens the entry point on OnLaneEntryPointClicked (EntryClickAction)
                // and tracks its view on OnLaneOptionsItemClicked (ItemClickAction), so the shown
                // card reports the latter and the tap the former.
                val modifier = Modifier.impression(index, ItemClickAction(onEvent, item, relativePosition))
                ShelfItem(item = item,
                    modifier = modifier,
                    onClick = EntryClickAction(onEvent, item, relativePosition)
                )
            }

            is EmptyEntryPointItem -> {
                ScreenSizeSheet.ScreenSizeContent(
                    screenSize,
                    Modifier,
                    onClick = NavigateClickAction(onEvent),
                )
            }

            else -> Unit
        }
    }

}
