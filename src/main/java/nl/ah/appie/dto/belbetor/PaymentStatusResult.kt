/*
 * Describes one payment state, with optional barcode, image, payment JSON, back button and
 * symbology. Status is the only non-null field and defaults to AGECHECK when not given.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PaymentStatusResult(
    val backButton: BackButton? = null,
    val barcode: String? = null,
    val imageUrl: String? = null,
    val paymentJSON: String? = null,
    val status: Status = Status.AGECHECK,
    val symbology: Symbology? = null
) {
    /**
     * Gson matches each lowercase wire string to its constant through SerializedName.
     */
    @Keep
    enum class Status {
        /**
         * UNSUPPORTED has no SerializedName name, unlike every other constant, which maps from a lowercase
         * string.
         */
        UNSUPPORTED,
        @SerializedName("agecheck") AGECHECK,
        @SerializedName("waiting") WAITING,
        @SerializedName("verification") VERIFICATION,
        @SerializedName("paying") PAYING,
        @SerializedName("readytopay") READYTOPAY,
        @SerializedName("paid") PAID,
        @SerializedName("notpaid") NOTPAID,
        @SerializedName("unknown") UNKNOWN,
    }
}
