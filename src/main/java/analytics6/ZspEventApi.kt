/*
 * Declares the Retrofit endpoint that POSTs one ZspEventV2 body to v2/events/zsp and suspends
 * until the response arrives.
 */
package analytics6

import nl.ah.appie.dto.analytics.ZspEventV2
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ZspEventApi {
    @POST("v2/events/zsp")
    suspend fun postEvent(@Body zspEventDto: ZspEventV2): Response<Unit>
}
