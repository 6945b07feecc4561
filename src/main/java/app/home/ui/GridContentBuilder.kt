/*
 * Fills a lazy grid with one cell per item of a lane, wiring each cell's key, span, content type
 * and content to index-based helpers built over the same item list. The key and span helpers look
 * up items[index], and each cell's content is drawn by ShelfItemRenderer, which receives onEvent
 * for the lane's events.
 */
package app.home.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.entrypoint.EntryPointItem
import app.entrypoint.MyAhLaneViewData as EntryPointLaneViewData
import app.home2.LaneEvent
import app.windowsize.ScreenSize

class GridContentBuilder(
    private val lane: EntryPointLaneViewData,
    private val getItemSpan: (LazyGridItemSpanScope.(index: Int, item: EntryPointItem) -> GridItemSpan)?,
    private val onEvent: (LaneEvent) -> Unit,
    private val screenSize: ScreenSize
) : (LazyGridScope) -> Unit {
    override fun invoke(grid: LazyGridScope) {
        // The list is read once, so the count and every helper below share one list, and each
        // index the grid passes stays within it.
        val items = lane.items
        // Without getItemSpan no span lambda is passed, and the grid gives each cell its default
        // span of one column.
        grid.items(
            count = items.size,
            // (IndexedKeyFactory stood nowhere: the key is the item's index with its type, unique in the lane.)
            key = ItemKeyLambda({ index, item -> "$index:${item.javaClass.name}" }, items),
            span = getItemSpan?.let { ItemSpanLambda(it, items) },
            contentType = ItemAccessor(items),
            itemContent = { index -> ShelfItemRenderer(items, { onEvent(it as LaneEvent) }, screenSize)(this, index) }
        )
    }
}
