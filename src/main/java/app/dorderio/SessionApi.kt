/*
 * Retrofit definition that GETs sessions/{uuid} with a terms query parameter and decodes the reply
 * into a Session.
 */
package app.dorderio

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import nl.ah.appie.dto.belbetor.Session

internal interface SessionApi {
    @GET("sessions/{uuid}")
    suspend fun getSession(
        @Path("uuid") uuid: String,
        @Query("terms") terms: String
    ): Session
}
