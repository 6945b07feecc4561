package api

import nl.ah.appie.dto.velvetia.PaymentTotals
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

/** The handscanner backend's payment calls of a trip's session. */
interface PaymentService {

    @GET("handscanner/sessions/{sessionId}/payment/totals")
    fun getPaymentTotals(
        @Path("sessionId") sessionId: String,
        @Header("AH-Payment-Method") paymentMethod: String?,
    ): Call<PaymentTotals>
}
