/*
 * Calls back with the pager index at once, then whenever it changes, until the caller's coroutine
 * is cancelled.
 */
package app.home3

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow

suspend fun ScrollIndexObserver(
        pagerState: MutableIntState,
        onIndexChange: (Int) -> Unit
    ) {
        snapshotFlow { pagerState.intValue }.collect {
            onIndexChange(it)
        }
    }
