package app.compose.effects

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import app.paging.PagingState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

/**
 * Asks for the next page ([onLoadMore]) once the grid shows one of its last [threshold] items, while [pagingState]
 * has more and neither loads nor failed to load it (a failed page waits for its retry). Restarted with each new
 * paging state, so a page that still leaves the end in view asks for the next one.
 *
 */
@Composable
fun LoadMoreEffect(
    lazyGridState: LazyGridState,
    pagingState: PagingState.Loaded.HasMore<*, *>,
    onLoadMore: () -> Unit,
    threshold: Int = 5,
) {
    val loadMore = rememberUpdatedState(onLoadMore)
    LaunchedEffect(lazyGridState, pagingState) {
        if (pagingState.isLoadingMore || pagingState.error != null) return@LaunchedEffect
        snapshotFlow {
            val layoutInfo = lazyGridState.layoutInfo
            val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return@snapshotFlow false
            lastVisible >= layoutInfo.totalItemsCount - 1 - threshold
        }
            .distinctUntilChanged()
            .filter { it }
            .collect { loadMore.value() }
    }
}
