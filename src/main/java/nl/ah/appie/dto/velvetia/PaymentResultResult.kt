/*
 * Carries the outcome of a payment with optional barcode, basket, receipt and display data; only
 * paymentResult is non-null, and it defaults to PAID.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentResultResult(
    val backButton: BackButton? = null,
    val barcode: String? = null,
    val basket: Basket? = null,
    val imageUrl: String? = null,
    val paymentResult: PaymentResult = PaymentResult.PAID,
    val paymentStatus: String? = null,
    val receipt: Receipt? = null,
    val receiptUrl: String? = null,
    val symbology: Symbology? = null,
) {
    /**
     * Gson maps the lowercase wire strings through SerializedName and reads the unannotated
     * UNSUPPORTED by its own constant name.
     */
    @Keep
    enum class PaymentResult {
        /**
         * UNSUPPORTED has no SerializedName; the listed wire values map only to the other constants.
         */
        UNSUPPORTED,

        @SerializedName("paid")
        PAID,

        @SerializedName("notpaid")
        NOTPAID,

        @SerializedName("error")
        ERROR,
    }
}
