/*
 * Resets the view model to a fresh state, then requests the first page.
 */
package app.compose.screen

class DorviRelTransactionsInitializer(private val viewModel: DorviRelTransactionsViewModel) {
    fun initialize() {
        viewModel.state.value = DorviRelTransactionsViewState()
        viewModel.loadMore()
    }
}
