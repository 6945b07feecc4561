/*
 * Holds analytics events in an in-memory list guarded by the instance lock and sends network
 * models through the API. getAllEventsToUpload returns a copy, and clear removes only the given
 * events, so events added after the copy stay.
 */
package app.shared.feature.analytics.data

import api.HandscannerApi
import app.shared.feature.analytics.data.cache.CacheEvent
import nl.ah.appie.handscanneranalytics.model.EventNetworkModel

/** The handscanner's analytics events: kept until they are uploaded, then sent to the handscanner backend. */
class AnalyticsRepository(private val api: HandscannerApi) {

    private val events = mutableListOf<CacheEvent<*>>()

    @Synchronized
    fun add(event: CacheEvent<*>) {
        events += event
    }

    @Synchronized
    fun getAllEventsToUpload(): List<CacheEvent<*>> = events.toList()

    @Synchronized
    fun clear(sent: List<CacheEvent<*>>) {
        // Removal is by equality, so every stored copy equal to a sent event goes.
        events.removeAll(sent.toSet())
    }

    @Synchronized
    fun isEmpty(): Boolean = events.isEmpty()

    suspend fun sendEvents(events: List<EventNetworkModel>): Boolean =
        try {
            // Any IOException gives false, and so does a non-success response.
            api.sendEvents(events).isSuccessful
        } catch (e: java.io.IOException) {
            false
        }
}
