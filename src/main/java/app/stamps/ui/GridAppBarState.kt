package app.stamps.ui

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * written from its caller (app.productui.ProductListScreen): the grid's app bar state,
 * the scroll fraction of the product grid, as [rememberItemTracker] gives it for a list.
 */
@Composable
fun rememberGridAppBarState(): ItemFractionTracker<LazyGridState> {
    val state = rememberLazyGridState()
    return remember(state) { ItemFractionTracker(ContentState.Grid(state), 0) }
}
