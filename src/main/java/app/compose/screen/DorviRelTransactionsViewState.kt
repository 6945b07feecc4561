package app.compose.screen

import app.paging.PagingState
import app.util.result.ApiError

/**
 * What the purchase stamps transactions screen shows: the transactions loaded so far (rows, month headers and
 * dividers), paged. A fresh state is the first page loading.
 */
data class DorviRelTransactionsViewState(
    val transactions: PagingState<TransactionListItem, ApiError> = PagingState.Loading,
)
