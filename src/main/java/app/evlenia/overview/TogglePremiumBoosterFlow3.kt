/*
 * Narrows a shared stream of untyped values to premium-booster toggle events, and passes each
 * match to the collector in arrival order.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class TogglePremiumBoosterFlow3(
    private val upstream: MutableSharedFlow<Any?>,
) : Flow<StampsEvent.TogglePremiumBooster?> {
    override suspend fun collect(collector: FlowCollector<StampsEvent.TogglePremiumBooster?>) {
        // Collecting a shared flow never completes on its own, so this collect keeps running until
        // it is cancelled.
        upstream.collect {
            if (it is StampsEvent.TogglePremiumBooster) {
                collector.emit(it)
            }
        }
    }
}
