package analytics.serveranalytics.api

import app.analytics11.EventsBatch

/**
 * The interaction events endpoint: takes one batch of a session's events.
 */
internal interface InteractionEventsApi {
    suspend fun postEvents(batch: EventsBatch): Any?
}
