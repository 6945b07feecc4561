/*
 * Resets the visible lane to its first item whenever the channel emits.
 */
package app.bonus4

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun PaginatedOverviewEffect(
    channel: Flow<Unit>,
    pagerState: PagerState,
    listState: LazyListState,
    gridState: LazyListState,
) {
    channel.collectLatest {
        // Page 0 resets listState and page 1 resets gridState; any other page is ignored, and a
        // new emission cancels a scroll that is still running.
        when (pagerState.currentPage) {
            0 ->
                listState.scrollToItem(0)

            1 ->
                gridState.scrollToItem(0)
        }
    }
}
