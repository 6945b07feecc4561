/*
 * Transaction list states: loaded items, empty, loading or error; only Data carries the items to
 * show.
 */
package app.ui.state

import app.compose.screen.TransactionListItem

sealed class TransactionsState {
    data class Data(
        val transactions: List<TransactionListItem>,
    ): TransactionsState()

    data object Empty: TransactionsState()
    data object Loading: TransactionsState()
    data object Error: TransactionsState()
}
