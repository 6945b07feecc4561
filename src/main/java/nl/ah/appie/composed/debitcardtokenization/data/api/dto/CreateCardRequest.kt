/*
 * Module-internal request body for creating a card for a member. Banner, country and payment
 * method are enums, and the optional dct part defaults to null.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.SerialName

@Keep
internal data class CreateCardRequest(
    val memberId: String,
    val banner: Banner,
    val country: Country,
    val paymentMethod: PaymentMethod,
    val dct: DctCardRequest? = null,
) {
    @Keep
    enum class Banner {
        /**
         * Each enum here starts with an UNSUPPORTED constant that has no SerialName.
         */
        UNSUPPORTED,
        @SerialName("AH") AH,
    }

    @Keep
    enum class Country {
        UNSUPPORTED,
        /**
         * Only NL and BE are mapped to wire values.
         */
        @SerialName("NL") NL,
        @SerialName("BE") BE,
    }

    @Keep
    enum class PaymentMethod {
        UNSUPPORTED,
        @SerialName("IDEAL") IDEAL,
        @SerialName("DCT") DCT,
        @SerialName("PAY_AT_DELIVERY") PAY_AT_DELIVERY,
    }
}
