package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import vf.b_2

@Keep
data class PaymentOption(val option: Option, val issuers: List<IssuerResponse>? = null, val cards: List<Card>? = null) {
    @Keep
    enum class Option {
        /**
         * The one option with no b_2 wire name; every other constant maps to its own string.
         */
        UNSUPPORTED,

        @b_2("IDEAL")
        IDEAL,

        @b_2("DCT")
        DCT,

        @b_2("PAY_AT_DELIVERY")
        PAY_AT_DELIVERY,
    }
}
