/*
 * Buffers consecutive mergeable events of one class and key. When an event of a different class, a
 * different key or a non-mergeable event arrives, the buffer is flushed as a single merged event.
 * offer holds mutex for its whole body, so the flush callback also runs under the lock.
 */
package app.analytics

import kotlinx.coroutines.sync.Mutex
import timber.log.Timber
import app.tracking6.AnalyticsEvent as InteractionEvent

internal class MergeableEventCache {

    val mutex = Mutex()

    val pending: ArrayList<InteractionEvent> = ArrayList()

    /**
     * Most recently queued mergeable event; its merge call turns the whole pending list into the
     * flushed event.
     */
    internal var lastMergeable: MergeableEvent<InteractionEvent>? = null

    /**
     * Returns true when the event was queued for merging, false when it has to be handled on its own.
     */
    suspend fun offer(
        event: InteractionEvent,
        flush: suspend (InteractionEvent) -> Unit,
    ): Boolean {
        mutex.lock(null)
        try {
            val eventType = event::class.java
            val lastType = pending.firstOrNull()?.let { it::class.java }

            // Keys come from the first pending event and the new one; a null on either side never
            // counts as a different key, so keyless events group by class alone.
            val lastMergeKey = (pending.firstOrNull() as? MergeableEvent<*>)?.getMergeKey()
            val eventMergeKey = (event as? MergeableEvent<*>)?.getMergeKey()

            if (event is MergeableEvent<*>) {
                val isDifferentType = lastType != eventType
                val isDifferentAnchor = lastMergeKey != null && eventMergeKey != null && lastMergeKey != eventMergeKey

                if (isDifferentType || isDifferentAnchor) {
                    // For the first event lastType is null, so isDifferentType is true, but the
                    // empty queue makes takeIf yield null and nothing flushes.
                    val mergedEvent = lastMergeable?.takeIf { pending.isNotEmpty() }
                        ?.merge(pending)
                    mergedEvent?.let {
                        Timber.d("Going to flush")
                        flush(it)
                        // Cleared only after flush returns; if flush throws, the batch stays
                        // queued, the new event is not added, and finally still unlocks.
                        pending.clear()
                    }
                }

                Timber.d("Going to queue mergeable event of type $eventType")
                pending.add(event)
                lastMergeable = event as MergeableEvent<InteractionEvent>

                return true
            }

            // A non-mergeable event drains the queue first, so the merged batch is flushed before
            // the caller handles this event.
            if (pending.isNotEmpty()) {
                Timber.d("Found a different event type while there is a mergeable queue: going to flush")
                val mergedEvent = lastMergeable?.merge(pending)
                mergedEvent?.let {
                    Timber.d("Going to flush")
                    flush(it)
                    pending.clear()
                }
            }

            return false
        } finally {
            mutex.unlock(null)
        }
    }
}
