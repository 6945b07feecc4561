/*
 * Runs a PageEndObserver for the given idle paging state and calls back when the list nears its
 * end.
 */
package app.design.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.paging.PagingResult

@Composable
internal fun ObserveScrollToPageEnd(
    scrollState: LazyListState,
    state: PagingResult.DataState.Idle<*, *>,
    onEndOfPageReached: () -> Unit,
) {
    // Keyed on state, so a new page state cancels the running observer and starts a fresh one.
    LaunchedEffect(state) {
        PageEndObserver(state, scrollState, onEndOfPageReached).run()
    }
}
