/*
 * Retrofit endpoint that fetches delivery state information for the current order with a
 * suspending GET call.
 */
package app.elvelor

import app.network.AnalyticsResponse
import retrofit2.http.GET
import nl.ah.appie.dto.elvelor.DeliveryStateInformationV2

interface ElveLorApi {

    @GET("v1/elvelor/delivery-state-information")
    suspend fun getDeliveryStateForCurrentOrder(): AnalyticsResponse<DeliveryStateInformationV2>
}
