/*
 * Turns the transactions paging state into grid entries each time the grid's content is built.
 * Loading, a first-page error and an empty result each take one full-width item as tall as the box
 * (scope.maxHeight). A loaded state lists every item through one renderer and, while more pages
 * remain, adds a full-width footer. A retry calls refresh after a first-page error and loadMore
 * after a later page's error.
 */
package app.compose.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.screens.ErrorMessageWithRetry
import app.compose5.GoalItemRenderer
import app.paging.PagingState
import app.ui.components.LoadingIndicator
import app.ui.theme3.LocalSpacing
import app.util.result.ApiError
import app.windowsize.ScreenSize
import com.eldevex.albertheijn.R

/**
 * The transactions grid's content (BoxWithConstraintsContent builds it once per view state holder): the rows loaded so
 * far, drawn by the built GoalItemRenderer (rows, month headers, dividers), then a footer: the next page loading, or
 * its retry. Without rows, the first page's loading, its error (retry reloads) or the empty state fill the box.
 */
class TransactionsGridContent(
    private val viewState: State<DorviRelTransactionsViewState>,
    private val scope: BoxWithConstraintsScope,
    private val screenSize: ScreenSize,
    private val viewModel: DorviRelTransactionsViewModel,
) : (LazyGridScope) -> Unit {

    /**
     * Made once for each instance and reused on every invoke.
     */
    private val renderer = GoalItemRenderer(TransactionListItem::class)

    override fun invoke(grid: LazyGridScope) {
        when (val transactions = viewState.value.transactions) {
            // Giving the single item the box's full height lets it fill the visible area before
            // any row exists.
            PagingState.Loading -> grid.fullWidth { LoadingIndicator(Modifier.fillMaxWidth().height(scope.maxHeight)) }
            is PagingState.Error -> grid.fullWidth {
                Box(Modifier.fillMaxWidth().height(scope.maxHeight)) {
                    // Nothing is loaded yet, so the retry is refresh, which clears the state and
                    // asks for the first page again.
                    Error(transactions.error, onRetry = viewModel::refresh)
                }
            }
            is PagingState.Loaded -> {
                if (transactions.items.isEmpty()) {
                    grid.fullWidth {
                        Box(Modifier.fillMaxWidth().height(scope.maxHeight), contentAlignment = Alignment.Center) {
                            TransactionsEmptyState()
                        }
                    }
                    // The return skips the rows and the footer: a Loaded state with no items,
                    // HasMore or Complete, shows only the empty state.
                    return
                }
                grid.itemsIndexed(transactions.items) { index, item -> renderer.renderItem(item, index, screenSize) }
                // Complete adds no footer. A HasMore without an error shows the loading indicator
                // whether or not the next request has started yet.
                if (transactions is PagingState.Loaded.HasMore) {
                    val error = transactions.error
                    grid.fullWidth {
                        Box(Modifier.fillMaxWidth().padding(vertical = LocalSpacing.current.medium)) {
                            // loadMore retries only the failed page and keeps the rows already
                            // loaded.
                            if (error != null) Error(error, onRetry = viewModel::loadMore) else LoadingIndicator(Modifier.fillMaxWidth())
                        }
                    }
                }
            }
        }
    }

    private fun LazyGridScope.fullWidth(content: @Composable () -> Unit) =
        item(span = { GridItemSpan(maxLineSpan) }) { content() }

    @Composable
    private fun Error(error: ApiError, onRetry: () -> Unit) {
        // Only NoConnection gets the connection message; every other ApiError gets the generic
        // transactions error.
        val message = if (error == ApiError.NoConnection) {
            R.string.dialog_message_retry_connection_issue
        } else {
            R.string.purchase_stamps_generic_error_state_transactions_message
        }
        ErrorMessageWithRetry(stringResource(message), stringResource(R.string.d_icon_label_retry), onRetry)
    }
}
