/*
 * Wraps either a lazy grid or a lazy list scroll state in one sealed type, so callers can read the
 * first visible item without knowing which layout is on screen.
 */
package app.stamps.ui

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState

sealed class ContentState<out T : ScrollableState> {
    abstract val state: T

    // Index of the first visible item, for either layout.
    val index: Int
        get() = when (this) {
            is Grid -> state.firstVisibleItemIndex
            is List -> state.firstVisibleItemIndex
        }

    data class Grid(override val state: LazyGridState) : ContentState<LazyGridState>()

    data class List(override val state: LazyListState) : ContentState<LazyListState>()
}
