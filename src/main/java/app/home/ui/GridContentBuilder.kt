package app.home.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.entrypoint.EntryPointItem
import app.entrypoint.MyAhLaneViewData as EntryPointLaneViewData
import app.home2.LaneEvent
import app.lane.IndexedKeyFactory
import app.lane.LaneContext

/**
 * Fills a lazy grid with one cell per lane item; span is only set when getItemSpan is provided.
 */
class GridContentBuilder(
    private val lane: EntryPointLaneViewData,
    private val getItemSpan: (LazyGridItemSpanScope.(index: Int, item: EntryPointItem) -> GridItemSpan)?,
    private val onEvent: (LaneEvent) -> Unit,
    private val context: LaneContext
) : LazyGridScope.() -> Unit {
    override fun invoke(grid: LazyGridScope) {
        val items = lane.items
        grid.items(
            count = items.size,
            key = ItemKeyLambda(IndexedKeyFactory(1), items),
            span = getItemSpan?.let { ItemSpanLambda(it, items) },
            contentType = ItemContentTypeLambda(items),
            itemContent = GridItemContent(items, onEvent, context)
        )
    }
}
