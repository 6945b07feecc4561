package analytics.serveranalytics.api

import app.analytics11.EventsBatch
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The interaction events endpoint: takes one batch of a session's events. The path follows the
 * V1 (`v1/analytics`) and V2 (`v2/events/zsp`) event endpoints; the tree names none for V3.
 */
internal interface InteractionEventsApi {
    @POST("v3/events")
    suspend fun postEvents(@Body batch: EventsBatch): Response<Unit>
}
