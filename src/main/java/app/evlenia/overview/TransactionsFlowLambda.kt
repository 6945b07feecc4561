package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector

/**
 * Reloads the transactions when a retry event arrives.
 */
class TransactionsFlowLambda(
    private val viewModel: DorviRelOverviewViewModel
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        event: StampsEvent.RetryLoadingTransactions
    ) {
        // The event's fields are unused; every retry triggers a full reload through the same path
        // as the initial load.
        DorviRelOverviewViewModel.loadTransactions(collector, viewModel)
    }
}
