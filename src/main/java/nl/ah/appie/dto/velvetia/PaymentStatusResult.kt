/*
 * Reports where a payment stands, from age check through readiness to paid or not paid, with
 * optional barcode, image and back-button data.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentStatusResult(
    val backButton: BackButton? = null,
    val barcode: String? = null,
    val imageUrl: String? = null,
    val paymentJSON: String? = null,
    val status: Status = Status.AGECHECK,
    val symbology: Symbology? = null,
) {
    @Keep
    enum class Status {
        /**
         * Carries no SerializedName, unlike the other constants, so none of the listed wire strings
         * map to it.
         */
        UNSUPPORTED,

        @SerializedName("agecheck")
        AGECHECK,

        @SerializedName("waiting")
        WAITING,

        @SerializedName("verification")
        VERIFICATION,

        @SerializedName("paying")
        PAYING,

        @SerializedName("readytopay")
        READYTOPAY,

        @SerializedName("paid")
        PAID,

        @SerializedName("notpaid")
        NOTPAID,

        @SerializedName("unknown")
        UNKNOWN,
    }
}
