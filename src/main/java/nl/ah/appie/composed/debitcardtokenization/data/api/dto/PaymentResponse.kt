package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
@Keep
data class PaymentResponse(
    val id: String,
    val method: Method,
    val status: Status,
    val error: PaymentError? = null
) {
    @Keep
    enum class Method {
        /**
         * Method names only DCT and IDEAL, while the option and status enums also list
         * PAY_AT_DELIVERY.
         */
        UNSUPPORTED,

        @SerialName("DCT")
        DCT,

        @SerialName("IDEAL")
        IDEAL
    }

    @Keep
    enum class Status {
        /**
         * UNSUPPORTED is the only status without a SerialName name; the other twelve map to their own
         * strings.
         */
        UNSUPPORTED,

        @SerialName("NEW")
        NEW,

        @SerialName("PENDING")
        PENDING,

        @SerialName("TIMEOUT")
        TIMEOUT,

        @SerialName("READY_FOR_AUTHORIZATION")
        READY_FOR_AUTHORIZATION,

        @SerialName("DECLINED")
        DECLINED,

        @SerialName("FAILED")
        FAILED,

        @SerialName("FRAUD")
        FRAUD,

        @SerialName("PAYMENT_AUTHORIZED")
        PAYMENT_AUTHORIZED,

        @SerialName("READY_FOR_CAPTURE")
        READY_FOR_CAPTURE,

        @SerialName("TECHNICAL_ERROR")
        TECHNICAL_ERROR,

        @SerialName("CANCELLED")
        CANCELLED,

        @SerialName("COMPLETED")
        COMPLETED
    }
}
