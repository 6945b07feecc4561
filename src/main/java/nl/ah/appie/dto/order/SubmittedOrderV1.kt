/*
 * Pairs a payment option with optional application, issuer, token and return URL strings and the
 * last order change time.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

@Keep
data class SubmittedOrderV1(
    val paymentOption: PaymentOption,
    val application: String? = null,
    val issuerId: String? = null,
    val tokenId: String? = null,
    val returnUrl: String? = null,
    val lastChangedOrderTime: LocalDateTime = LocalDateTime.MIN
) {
    @Keep
    enum class PaymentOption {
        /**
         * UNSUPPORTED carries no SerializedName name, unlike the other options.
         */
        UNSUPPORTED,

        @SerializedName("IDEAL")
        IDEAL,

        @SerializedName("DCT")
        DCT,

        @SerializedName("PAY_AT_DELIVERY")
        PAY_AT_DELIVERY
    }
}
