package app.design.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.paging.PagingResult
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Watches one page state and calls onEndOfPageReached when the list is scrolled near its last
 * loaded item.
 */
internal class PageEndObserver(
    private val listState: PagingResult.DataState.Idle<*, *>,
    private val scrollState: LazyListState,
    private val onEndOfPageReached: () -> Unit,
) {
    private val prefetchCount: Int = 3
    suspend fun run() {
        // Threshold sits prefetchCount items before the last loaded item, so with 20 items (last
        // index 19) the callback fires once index 16 becomes visible; never below 0.
        val threshold = (listState.data.data.lastIndex - prefetchCount).coerceAtLeast(0)

        snapshotFlow {
            // Take the "last visible index" out of the state
            scrollState.layoutInfo.visibleItemsInfo
                .lastOrNull()?.index ?: 0 // no visible article => start of list
        }
            // Map the index to a boolean: true==we have scrolled to the end of the list, false means we have not
            .map { it >= threshold }
            // Don't signal onEndOfPageReached if the boolean value was false
            .filter { it }
            // Signal only once per page state
            .distinctUntilChanged()
            // Consume all emitted booleans, we don't care about their values
            .collect {
                onEndOfPageReached()
            }
    }
}
