package app.home3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Suspends for as long as its coroutine runs, copying the list's first visible item index into
 * pagerState, so launch it in a scope tied to the screen.
 */
suspend fun HomeScreenLaunchedEffect(
        listState: LazyListState,
        pagerState: MutableIntState) {
    // snapshotFlow emits only when the read index changes, so repeated equal values are never
    // written again.
    snapshotFlow { listState.firstVisibleItemIndex }
            // Tracks the index while the outer value is 0; otherwise the outer value itself is emitted.
            .flatMapLatest { if (it == 0) snapshotFlow { listState.firstVisibleItemIndex } else flowOf(it) }
            .collect { pagerState.intValue = it }
}
