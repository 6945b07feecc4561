package app.compose.screen

/** The transactions screen's load-more callback (TransactionsContent hands it to LoadMoreEffect): the next page. */
class LoadMoreCallback(private val viewModel: DorviRelTransactionsViewModel) : () -> Unit {
    override fun invoke() = viewModel.loadMore()
}
