package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import vf.b_2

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

        @b_2("DCT")
        DCT,

        @b_2("IDEAL")
        IDEAL
    }

    @Keep
    enum class Status {
        /**
         * UNSUPPORTED is the only status without a b_2 name; the other twelve map to their own
         * strings.
         */
        UNSUPPORTED,

        @b_2("NEW")
        NEW,

        @b_2("PENDING")
        PENDING,

        @b_2("TIMEOUT")
        TIMEOUT,

        @b_2("READY_FOR_AUTHORIZATION")
        READY_FOR_AUTHORIZATION,

        @b_2("DECLINED")
        DECLINED,

        @b_2("FAILED")
        FAILED,

        @b_2("FRAUD")
        FRAUD,

        @b_2("PAYMENT_AUTHORIZED")
        PAYMENT_AUTHORIZED,

        @b_2("READY_FOR_CAPTURE")
        READY_FOR_CAPTURE,

        @b_2("TECHNICAL_ERROR")
        TECHNICAL_ERROR,

        @b_2("CANCELLED")
        CANCELLED,

        @b_2("COMPLETED")
        COMPLETED
    }
}
