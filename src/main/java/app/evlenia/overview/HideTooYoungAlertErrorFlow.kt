/*
 * Each collect call wraps the downstream collector in a new nested collector, so the filtering
 * runs once per collection and no state is shared between collections.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow operator that:
 * - passes through only StampsEvent.ChangeTooYoungErrorVisibilityEvent.
 */
class HideTooYoungAlertErrorFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(HideTooYoungAlertErrorCollector<Any?>(collector))
    }

    class HideTooYoungAlertErrorCollector<T>(
        private val collector: FlowCollector<Any?>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Values of any other type, null included, are dropped without error; a matching value
            // is passed on as it is, not cast.
            if (value is StampsEvent.ChangeTooYoungErrorVisibilityEvent) {
                collector.emit(value)
            }
        }
    }
}
