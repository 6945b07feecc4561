/*
 * Filters the shared event stream to requests to retry loading screen content, forwarding only
 * RetryLoadingScreenContent events through a wrapper collector.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class ScreenContentSecondaryFlow(
    private val upstream: MutableSharedFlow<StampsEvent>
) : Flow<StampsEvent> {
    override suspend fun collect(collector: FlowCollector<StampsEvent>) {
        upstream.collect(ScreenContentSecondaryCollector(collector))
    }

    class ScreenContentSecondaryCollector(
        private val collector: FlowCollector<StampsEvent>
    ) : FlowCollector<StampsEvent> {
        override suspend fun emit(value: StampsEvent) {
            // Every other event is ignored, so the same upstream can feed several such filters
            // side by side.
            if (value is StampsEvent.RetryLoadingScreenContent) {
                collector.emit(value)
            }
        }
    }
}
