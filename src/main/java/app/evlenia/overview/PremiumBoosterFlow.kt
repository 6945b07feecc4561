/*
 * Wraps an upstream Flow and, on each collect, forwards only
 * StampsEvent.TogglePremiumBoosterCancelled values and silently drops the rest.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PremiumBoosterFlow<T>(
    private val upstream: Flow<T>,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        // A fresh filtering collector is built per collect, so each collection runs upstream
        // again.
        upstream.collect(PremiumBoosterFilterCollector(collector))
    }

    // Passes on only the premium booster toggle events.
    private class PremiumBoosterFilterCollector<T>(
        private val collector: FlowCollector<T>,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (value is StampsEvent.TogglePremiumBoosterCancelled) {
                collector.emit(value)
            }
        }
    }
}
