package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector to filter [StampsEvent.TogglePremiumBoosterSuccess] events from the shared flow.
 */
internal class PremiumBoosterFilterCollector(private val collector: FlowCollector<StampsEvent>) :
    FlowCollector<StampsEvent> {
    override suspend fun emit(value: StampsEvent) {
        // Any other event type is dropped without notice, and the subscription carries on with the
        // next event.
        if (value is StampsEvent.TogglePremiumBoosterSuccess) {
            collector.emit(value)
        }
    }
}
