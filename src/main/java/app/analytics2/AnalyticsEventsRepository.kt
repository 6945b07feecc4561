/*
 * Keeps analytics events in an in-memory list guarded by a coroutine mutex and posts batches to
 * the V1 API. Events are read oldest first and removed by id. Sending neither reads nor changes
 * the stored list, so callers must call removeEvents themselves after a batch has been sent.
 */
package app.analytics2

import analytics.api.AnalyticsApi
import analytics4.AnalyticsEvent
import app.dates.toAmsterdamLocalDateTime
import logging.Logger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import nl.ah.appie.framework.analytics.serveranalytics.data.v1.dto.Event

class AnalyticsEventsRepository(private val apiV1: AnalyticsApi) {

    private val events = mutableListOf<AnalyticsEvent>()
    private val mutex = Mutex()

    suspend fun countEvents(): Int {
        return mutex.withLock {
            events.size
        }
    }

    suspend fun getEvents(count: Int): List<AnalyticsEvent> {
        return mutex.withLock {
            // Returns the first count events in insertion order: with 3 stored, count 5 returns
            // all 3, while a negative count throws IllegalArgumentException.
            events.take(count)
        }
    }

    suspend fun removeEvents(eventsList: List<AnalyticsEvent>) {
        mutex.withLock {
            val ids = eventsList.map { it.id }
            // Removes every stored event whose id matches, including duplicates; ids that are not
            // stored are ignored.
            events.removeAll { it.id in ids }
        }
    }

    suspend fun storeEvent(event: AnalyticsEvent) {
        mutex.withLock { events.add(event) }
    }

    suspend fun sendEventsV1(eventsToSend: List<AnalyticsEvent>) {
        // An empty batch returns before logging or making any API call.
        if (eventsToSend.isEmpty()) return

        Logger.i("Sending V1 events: ${eventsToSend.joinToString("\n")}")

        val apiEvents = eventsToSend.map {
            Event(
                it.deviceId,
                it.timestamp.toAmsterdamLocalDateTime(),
                it.eventId,
                it.payload
            )
        }
        val response = apiV1.sendEvents(apiEvents)
        Logger.i("Analytics V1 response: $response")
    }
}
