/*
 * Holds interaction events in one list, with take, remove and add each run under one shared
 * coroutine mutex so these calls never overlap.
 */
package analytics.serveranalytics.repository

import analytics.serveranalytics.model.InteractionEvent
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Cache for interaction events, guarded by a mutex.
 */
internal class EventsCache {
    internal val events: ArrayList<InteractionEvent> = arrayListOf()
    private val mutex = Mutex()

    suspend fun take(n: Int): List<InteractionEvent> {
        return mutex.withLock {
            // Returns a new list of at most the first n events; a negative n throws.
            events.take(n)
        }
    }

    suspend fun remove(list: List<InteractionEvent>): Boolean {
        return mutex.withLock {
            events.removeAll(list)
        }
    }

    suspend fun add(event: InteractionEvent) {
        mutex.withLock {
            events.add(event)
        }
    }
}
