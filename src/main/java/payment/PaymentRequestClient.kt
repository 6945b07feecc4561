package payment

import nl.ah.appie.dto.paymentrequest.IngPaymentRequestStatus
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The status of a payment request (a delivery payment QR code, "trxid=..."), asked of the REST API: the app's
 * Retrofit client reports I/O failures and error statuses as RequestException, which the scanner catches.
 */
class PaymentRequestClient(private val api: PaymentRequestApi) {

    suspend fun getPaymentRequestStatus(transactionId: String): PaymentRequestStatus =
        PaymentRequestStatus(api.getPaymentRequestStatus(transactionId).isValid)

    interface PaymentRequestApi {
        @GET("paymentrequest/v1/{transactionId}/status")
        suspend fun getPaymentRequestStatus(@Path("transactionId") transactionId: String): IngPaymentRequestStatus
    }
}
