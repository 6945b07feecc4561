package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Status defaults to AGECHECK when absent, unlike the other fields, which default to null.
 */
@Keep
data class PaymentStatusResult(
    val backButton: BackButton? = null,
    val barcode: String? = null,
    val imageUrl: String? = null,
    val paymentJSON: String? = null,
    val status: Status = Status.AGECHECK,
    val symbology: Symbology? = null
) {
    @Keep
    enum class Status {
        /**
         * UNSUPPORTED has no b_2 name, unlike every other constant, which maps from a lowercase
         * string.
         */
        UNSUPPORTED,
        @b_2("agecheck") AGECHECK,
        @b_2("waiting") WAITING,
        @b_2("verification") VERIFICATION,
        @b_2("paying") PAYING,
        @b_2("readytopay") READYTOPAY,
        @b_2("paid") PAID,
        @b_2("notpaid") NOTPAID,
        @b_2("unknown") UNKNOWN,
    }
}
