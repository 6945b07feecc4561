/*
 * Narrows a shared stream of untyped values to transactions-overview events only, and passes each
 * match to the collector in the order it arrives.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class FilterIsInstanceFlow(
    private val upstream: MutableSharedFlow<Any?>,
) : Flow<StampsEvent.ShowTransactionsOverview?> {
    override suspend fun collect(collector: FlowCollector<StampsEvent.ShowTransactionsOverview?>) {
        upstream.collect {
            // Null values and every other event type are dropped, so the nullable element type
            // never actually carries null.
            if (it is StampsEvent.ShowTransactionsOverview) {
                collector.emit(it)
            }
        }
    }
}
