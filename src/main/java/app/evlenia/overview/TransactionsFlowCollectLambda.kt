/*
 * Passes the collector and the view model on to DorviRelOverviewViewModel.loadTransactions and
 * adds no logic of its own.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector

class TransactionsFlowCollectLambda(
    private val viewModel: DorviRelOverviewViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        DorviRelOverviewViewModel.loadTransactions(collector, viewModel)
    }
}
