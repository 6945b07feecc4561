package selnorix.logger

import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the event flow registered under the entry's key and sends or keeps every non-empty batch of events.
 */
internal suspend fun EventSendCoroutine(logger: SelnoRixLogger, entry: Map.Entry<String, *>) {
    // Returns at once when no flow is registered under the entry's key.
    logger.eventFlows[entry.key]?.collect(object : FlowCollector<Map<String, String>> {
        override suspend fun emit(value: Map<String, String>) {
            if (value.isNotEmpty()) {
                if (logger.isReady) {
                    // Send events to provider
                    logger.sendEvents(value)
                } else {
                    // Save pending events for later
                    logger.pendingEvents.add(value)
                }
            }
            // Checked after every emission, empty ones included, so collection stops after the
            // batch in hand.
            if (logger.cancelWhenDone) {
                currentCoroutineContext().cancel()
            }
        }
    })
}
