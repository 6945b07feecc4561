/*
 * Turns a transactions-overview event into a single action that navigates to the transactions
 * overview; the event's contents are not read.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector

internal class FlatMapLatestContinuation {
    suspend operator fun invoke(
        collector: FlowCollector<MviAction>,
        value: StampsEvent.ShowTransactionsOverview,
    ) {
        // Each call emits exactly one action and suspends until the collector accepts it.
        collector.emit(
            MviAction.ApplyUiEffect(
                PurchaseOverviewEffect.Navigate(
                    destination = OverviewEffect.TransactionsOverview
                )
            )
        )
    }
}
