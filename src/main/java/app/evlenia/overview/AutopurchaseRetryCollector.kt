/*
 * Forwards only ToggleStampsAutopurchaseRetry events to the wrapped collector and drops every
 * other value it receives.
 */
package app.evlenia.overview

import kotlinx.coroutines.flow.FlowCollector

internal class AutopurchaseRetryCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value is StampsEvent.ToggleStampsAutopurchaseRetry) {
            collector.emit(value)
        }
    }
}
