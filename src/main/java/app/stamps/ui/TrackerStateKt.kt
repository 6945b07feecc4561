/*
 * Remembers a list scroll state and one tracker built on it with threshold 0, recreating the
 * tracker only when that state object changes.
 */
package app.stamps.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberItemTracker(): ItemFractionTracker<LazyListState> {
    val state = rememberLazyListState()
    val tracker = remember(state) {
        ItemFractionTracker(ContentState.List(state), 0)
    }
    return tracker
}
