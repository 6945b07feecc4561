/*
 * Declares the Retrofit calls: the two status reads return a Call for the caller to execute or
 * enqueue, while the event upload is a suspend call whose Response carries the HTTP status.
 */
package api

import nl.ah.appie.dto.velvetia.ExitgateStatus
import nl.ah.appie.dto.velvetia.PaymentStatus
import nl.ah.appie.handscanneranalytics.model.EventNetworkModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** The handscanner backend's calls: the payment status of a checkout, the exit gate status of a store's trip, the analytics upload. */
interface HandscannerApi {

    /**
     * The payment method header and both query flags are nullable; Retrofit leaves a null header
     * or query parameter out of the request.
     */
    @GET("handscanner/checkouts/{checkoutId}/payment/status")
    fun getPaymentStatus(
        @Path("checkoutId") checkoutId: String,
        @Header("AH-Payment-Method") paymentMethod: String?,
        @Query("lastAttempt") lastAttempt: Boolean?,
        @Query("nonBlocking") nonBlocking: Boolean?,
    ): Call<PaymentStatus>

    @GET("handscanner/stores/{storeId}/exitgate/status")
    fun getExitGateStatus(
        @Path("storeId") storeId: String,
        @Header("AH-Payment-Method") paymentMethod: String?,
    ): Call<ExitgateStatus>

    /**
     * The whole list goes as one request body.
     */
    @POST("handscanner/analytics/events")
    suspend fun sendEvents(@Body events: List<EventNetworkModel>): Response<Unit>
}
