package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import vf.b_2

@Keep
data class PaymentStatusResponse(
    val status: Status,
    val paymentId: String,
    val paymentMethod: PaymentMethod,
    val dct: DctResponse? = null
) {
    @Keep
    enum class PaymentMethod {
        UNSUPPORTED,

        @b_2("IDEAL")
        IDEAL,

        @b_2("DCT")
        DCT,

        @b_2("PAY_AT_DELIVERY")
        PAY_AT_DELIVERY,
    }

    @Keep
    enum class Status {
        /**
         * This enum matches PaymentResponse.Status and adds APPROVED, so a status from one does
         * not always exist in the other.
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
        COMPLETED,

        /**
         * APPROVED is only here, not in PaymentResponse.Status.
         */
        @b_2("APPROVED")
        APPROVED
    }
}
