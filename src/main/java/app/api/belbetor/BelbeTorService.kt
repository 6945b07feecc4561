/*
 * Retrofit interface that fetches a Service from the service endpoint, sending the member id as a
 * header.
 */
package app.api.belbetor

import nl.ah.appie.dto.belbetor.Service
import retrofit2.http.GET
import retrofit2.http.Header

interface BelbeTorService {
    @GET("service")
    suspend fun fetchService(@Header("AH-Member-Id") ahMemberId: String?): Service?
}
