/*
 * Forwards a holder's value downstream only if it can still remove that holder from subscribers,
 * so a replayed holder that was already delivered is dropped.
 */
package app.util.flow

import kotlinx.coroutines.flow.FlowCollector

internal class SubscriptionCollector<T>(
    private val flow: SingleLiveEventFlow<T>,
    private val downstream: FlowCollector<T>,
) : FlowCollector<ValueHolder<T>> {

    override suspend fun emit(value: ValueHolder<T>) {
        if (flow.subscribers.remove(value)) {
            downstream.emit(value.value)
        }
    }
}
