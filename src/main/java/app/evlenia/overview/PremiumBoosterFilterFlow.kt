package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Flow that listens for [StampsEvent.TogglePremiumBoosterSuccess] events from the shared flow.
 */
internal class PremiumBoosterFilterFlow(
    private val upstream: MutableSharedFlow<StampsEvent>,
) : Flow<StampsEvent> {
    override suspend fun collect(collector: FlowCollector<StampsEvent>) {
        // Each collection subscribes to the shared flow again and wraps the downstream collector,
        // so every subscriber gets its own filter.
        upstream.collect(PremiumBoosterFilterCollector(collector))
    }
}
