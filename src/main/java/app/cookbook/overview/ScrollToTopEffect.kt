/*
 * Scrolls the given list to its first item at offset zero each time the flow emits.
 */
package app.cookbook.overview

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun ScrollToTopEffect(
    scrollToTopEvents: SharedFlow<Unit>,
    listState: LazyListState,
) {
    // Keyed on the flow, so collection restarts only for a different flow; collectLatest cancels
    // an unfinished scroll when a new event arrives.
    LaunchedEffect(scrollToTopEvents) {
        scrollToTopEvents.collectLatest {
            listState.scrollToItem(0, 0)
        }
    }
}
