/*
 * Declares the suspend request for a trip's exit-gate status; a null payment method omits the
 * header.
 */
package app.dorderio

import nl.ah.appie.dto.belbetor.ExitgateStatus
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ExitGateApi {

    @GET("trips/{uuid}/exitgate/status")
    suspend fun getExitGateStatus(@Path("uuid") uuid: String,
                                  @Header("AH-Payment-Method") paymentMethod: String?): ExitgateStatus
}
