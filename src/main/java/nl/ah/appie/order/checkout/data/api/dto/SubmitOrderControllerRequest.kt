/*
 * Describes the body sent to submit a checkout order, with three required fields and five optional
 * ones that default to null. The properties carry no SerializedName, so each Kotlin name is its
 * JSON key, and the class is kept so shrinking cannot rename them.
 */
package nl.ah.appie.order.checkout.data.api.dto

import androidx.annotation.Keep
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName

@Keep
internal data class SubmitOrderControllerRequest(
    val paymentOption: PaymentOption,
    val channel: Channel,
    val orderLastModified: LocalDateTime,
    val paymentMethod: PaymentMethod? = null,
    val enableDorviRel: Boolean? = null,
    val enableWeight: Boolean? = null,
    val enablePackaging: Boolean? = null,
    val dct: DctRequest? = null
) {
    @Keep
    internal enum class PaymentOption {
        /**
         * Unlike the other constants, UNSUPPORTED has no SerializedName, so Gson writes and reads
         * it under its own constant name.
         */
        UNSUPPORTED,

        @SerializedName("PAY_AT_DELIVERY")
        PAY_AT_DELIVERY,

        @SerializedName("PREPAY")
        PREPAY
    }

    @Keep
    internal enum class Channel {
        UNSUPPORTED,

        @SerializedName("ANDROID")
        ANDROID,

        @SerializedName("IOS")
        IOS,

        @SerializedName("WEB")
        WEB
    }

    @Keep
    internal enum class PaymentMethod {
        UNSUPPORTED,

        @SerializedName("DCT")
        DCT,

        @SerializedName("IDEAL")
        IDEAL,

        @SerializedName("CORRECTION_RESERVATION")
        CORRECTION_RESERVATION
    }
}
