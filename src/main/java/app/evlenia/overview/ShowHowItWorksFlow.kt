/*
 * Narrows an untyped event stream to StampsEvent.ShowHowItWorks; collect gives the upstream a new
 * nested collector for each collection, and that collector forwards each matching value.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow operator that:
 * - passes through only StampsEvent.ShowHowItWorks
 */
class ShowHowItWorksFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ShowHowItWorksCollector<Any?>(collector))
    }

    class ShowHowItWorksCollector<T>(
        private val collector: FlowCollector<Any?>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Any other value, null included, is skipped, so downstream sees only the matching
            // values, in their upstream order.
            if (value is StampsEvent.ShowHowItWorks) {
                collector.emit(value)
            }
        }
    }
}
