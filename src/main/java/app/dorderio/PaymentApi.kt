/*
 * Declares Retrofit calls for a trip's payment totals and payment status, each keyed by trip UUID
 * with an optional payment-method header.
 */
package app.dorderio

import model.ModelMarker
import nl.ah.appie.dto.belbetor.PaymentStatus
import nl.ah.appie.dto.belbetor.PaymentTotals
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface PaymentApi {

    @ModelMarker
    @GET("trips/{uuid}/payment/totals")
    fun getPaymentTotals(@Path("uuid") uuid: String,
                         @Header("AH-Payment-Method") paymentMethod: String?): Call<PaymentTotals>

    /**
     * A null lastAttempt or newStyle leaves that query parameter out, and newStyle is sent under
     * the name nonBlocking.
     */
    @GET("trips/{uuid}/payment/status")
    fun getPaymentStatus(@Path("uuid") uuid: String,
                         @Header("AH-Payment-Method") paymentMethod: String?,
                         @Query("lastAttempt") lastAttempt: Boolean?,
                         @Query("nonBlocking") newStyle: Boolean?): Call<PaymentStatus>
}
