/*
 * Retrofit endpoint that posts a list of Event objects as one request body to v1/analytics.
 */
package analytics.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import nl.ah.appie.framework.analytics.serveranalytics.data.v1.dto.Event

interface AnalyticsApi {
    @POST("v1/analytics")
    suspend fun sendEvents(@Body events: List<Event>): Response<Unit>
}
