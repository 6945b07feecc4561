/*
 * Fills a GridScope with the paged items of one bonus page through PeekingGrid.pagedItems. The
 * given pagingSource, gridState, contentPadding and header are forwarded unchanged. The item
 * callback and the composable item block are built fresh on each invoke. The callback binds
 * itemContent to this page, and the item block reads from the same pagingSource as the grid.
 */
package app.bonus4

import callbacks.PageItemCallback
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.compose.internal.PagingItemAdapter
import grid.PeekingGrid
import insets.ContentInsets
import lazygrid.GridScope
import model.BonusOverviewState.Content.Loaded.BonusPage
import app.paging.PagingResult
import app.swipe.ItemRelativePosition
import unit.Dimension
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Content of the peeking-header grid: adds the paged items of a bonus page.
 */
class PeekingGridContent(
    private val pagingSource: PagingResult,
    private val gridState: PagingItemAdapter,
    private val spacing: Float,
    private val contentPadding: ContentInsets,
    private val header: Function0<Unit>,
    private val itemContent: Function2<ItemRelativePosition, Any, Unit>,
    private val page: BonusPage
) : Function1<GridScope, Unit> {
    override fun invoke(p1: GridScope) {
        // Callers cannot choose the column layout, since GridColumns.default is always used.
        val columns = GridColumns.default
        val itemSpacing = Dimension(spacing)
        // Ties itemContent to this page, so the item content does not need the page passed in by
        // the grid.
        val itemCallback = PageItemCallback(4, itemContent, page)
        // The block wraps the same pagingSource handed to the grid below, which keeps the rendered
        // items in step with the paged data.
        val itemBlock = ComposableLambdaImpl(997841946, ItemContent(pagingSource), true)
        // The last argument 8 leaves the argument passed as null at its default
        PeekingGrid.pagedItems(p1, pagingSource, gridState, columns, null, itemSpacing, contentPadding, header, itemCallback, itemBlock, 8)
    }
}
