/*
 * Narrows an untyped event stream to StampsEvent.RetryLoadingTransactions; collect gives the
 * upstream a new nested collector for each collection, and that collector forwards each match.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow operator that:
 * - passes through only StampsEvent.RetryLoadingTransactions.
 */
class TransactionsFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(TransactionsCollector<Any?>(collector))
    }

    class TransactionsCollector<T>(
        private val collector: FlowCollector<Any?>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Any other value, null included, is skipped, so downstream sees only retry events, in
            // their upstream order.
            if (value is StampsEvent.RetryLoadingTransactions) {
                collector.emit(value)
            }
        }
    }
}
