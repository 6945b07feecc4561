/*
 * Presents a shared event stream as a Flow that delivers only autopurchase retry events;
 * collecting it suspends until cancelled, since shared flows never complete.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

internal class AutopurchaseRetryFilterFlow(private val upstream: SharedFlow<StampsEvent>) : Flow<StampsEvent> {
    override suspend fun collect(collector: FlowCollector<StampsEvent>) {
        upstream.collect(AutopurchaseRetryCollector(collector))
    }
}
