package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import vf.b_2

/**
 * dct defaults to null, so it can be left out, for example for non-DCT payment methods.
 */
@Keep
data class CreateCardRequest(
    val memberId: String,
    val banner: Banner,
    val country: Country,
    val paymentMethod: PaymentMethod,
    val dct: DctCardRequest? = null,
) {
    @Keep
    enum class Banner {
        /**
         * In each enum here, UNSUPPORTED is the only constant without an annotation.
         */
        UNSUPPORTED,
        @b_2("AH") AH,
    }

    @Keep
    enum class Country {
        UNSUPPORTED,
        @b_2("NL") NL,
        @b_2("BE") BE,
    }

    @Keep
    enum class PaymentMethod {
        UNSUPPORTED,
        @b_2("IDEAL") IDEAL,
        @b_2("DCT") DCT,
        @b_2("PAY_AT_DELIVERY") PAY_AT_DELIVERY,
    }
}
