/*
 * Lays out the transactions grid inside the scaffold padding. When the paging state says more
 * pages exist, it also attaches a load-more effect. The grid and the effect share one
 * LazyGridState, so the effect receives the same scroll state the grid uses.
 */
package app.compose.screen

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.effects.LoadMoreEffect
import app.paging.PagingState
import app.windowsize.ScreenSize
import app.util.result.ApiError

@Composable
fun TransactionsContent(
    paddingValues: PaddingValues,
    viewModel: DorviRelTransactionsViewModel,
    screenSize: ScreenSize,
) {
    val lazyGridState = rememberLazyGridState()
    // The State holder, not a snapshot of its value, is passed down to the grid content.
    val viewState = viewModel.viewState.collectAsStateWithLifecycle()
    BoxWithConstraints(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxSize(),
    ) {
        BoxWithConstraintsContent(this, lazyGridState, viewState, screenSize, viewModel)
    }
    // Pagination is only wired up while further pages can be loaded.
    @Suppress("UNCHECKED_CAST")
    val pagingState = viewState.value.transactions as? PagingState.Loaded.HasMore<TransactionListItem, ApiError>
    // For any other paging state the safe cast yields null, so the effect leaves composition until
    // a HasMore state returns.
    if (pagingState != null) {
        // Remembered per view model, so the effect receives the same callback instance across
        // recompositions.
        val onLoadMore = remember(viewModel) { LoadMoreCallback(viewModel) }
        LoadMoreEffect(lazyGridState, pagingState, onLoadMore)
    }
}
