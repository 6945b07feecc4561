/*
 * Hands each posted value to one collector at most once. While nobody is collecting, only the
 * latest value is kept. Each post adds a holder to subscribers and emits it into a shared flow
 * that replays one item. The collector forwards a holder only if it can still remove it from
 * subscribers.
 */
package app.util.flow

import logging.Logger
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class SingleLiveEventFlow<T> : SingleLiveEvent<T>() {

    val subscribers: CopyOnWriteArrayList<ValueHolder<T>> = CopyOnWriteArrayList()
    val subscriberCount: MutableSharedFlow<ValueHolder<T>> = MutableSharedFlow(
        replay = 1,
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )

    override suspend fun collectSafely(collector: FlowCollector<T>) {

        // subscriptionCount counts the collectors that are active on the shared flow, so a second
        // caller returns right away without collecting anything.
        if (subscriberCount.subscriptionCount.value > 0) {
            Logger.warn("Multiple subscribers registered, but only the first one will be notified.")
            return
        }

        subscriberCount.collect(SubscriptionCollector(this, collector))
    }

    @Synchronized
    override fun post(value: T) {

        // Without collectors, only the latest event is kept
        if (subscriberCount.subscriptionCount.value == 0) {
            // This drops any holders that are still undelivered.
            subscribers.clear()
        }

        val newData = ValueHolder(value)

        // Queue for delivery
        subscribers.add(newData)

        subscriberCount.tryEmit(newData)
    }
}
