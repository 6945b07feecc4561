package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as SerialName

/**
 * Every field has a default; a missing status becomes AGECHECK, not UNKNOWN.
 */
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
         * Carries no SerialName, unlike the other constants, so none of the listed wire strings
         * map to it.
         */
        UNSUPPORTED,

        @SerialName("agecheck")
        AGECHECK,

        @SerialName("waiting")
        WAITING,

        @SerialName("verification")
        VERIFICATION,

        @SerialName("paying")
        PAYING,

        @SerialName("readytopay")
        READYTOPAY,

        @SerialName("paid")
        PAID,

        @SerialName("notpaid")
        NOTPAID,

        @SerialName("unknown")
        UNKNOWN,
    }
}
