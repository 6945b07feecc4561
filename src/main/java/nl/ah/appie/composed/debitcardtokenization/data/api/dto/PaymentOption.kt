package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
@Keep
data class PaymentOption(val option: Option, val issuers: List<IssuerResponse>? = null, val cards: List<Card>? = null) {
    @Keep
    enum class Option {
        /**
         * The one option with no SerialName wire name; every other constant maps to its own string.
         */
        UNSUPPORTED,

        @SerialName("IDEAL")
        IDEAL,

        @SerialName("DCT")
        DCT,

        @SerialName("PAY_AT_DELIVERY")
        PAY_AT_DELIVERY,
    }
}
