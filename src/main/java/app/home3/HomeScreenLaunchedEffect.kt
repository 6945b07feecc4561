package app.home3

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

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
            // Tracks the index only while the outer value is 0; otherwise nothing is emitted.
            .flatMapLatest { if (it == 0) snapshotFlow { listState.firstVisibleItemIndex } else emptyFlow() }
            .collect { pagerState.intValue = it }
}
