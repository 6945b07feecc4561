package nl.ah.appie.order.checkout.data.api.dto

import androidx.annotation.Keep
import java.time.LocalDateTime
import com.google.gson.annotations.SerializedName as ApiName

/**
 * Request body for submitting a checkout order. Only paymentOption, channel and orderLastModified
 * are required; every other field defaults to null.
 */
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
        UNSUPPORTED,

        @ApiName("PAY_AT_DELIVERY")
        PAY_AT_DELIVERY,

        @ApiName("PREPAY")
        PREPAY
    }

    @Keep
    internal enum class Channel {
        UNSUPPORTED,

        @ApiName("ANDROID")
        ANDROID,

        @ApiName("IOS")
        IOS,

        @ApiName("WEB")
        WEB
    }

    @Keep
    internal enum class PaymentMethod {
        UNSUPPORTED,

        @ApiName("DCT")
        DCT,

        @ApiName("IDEAL")
        IDEAL,

        @ApiName("CORRECTION_RESERVATION")
        CORRECTION_RESERVATION
    }
}
