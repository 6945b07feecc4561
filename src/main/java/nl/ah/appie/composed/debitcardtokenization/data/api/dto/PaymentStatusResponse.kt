/*
 * Models a payment status reply: status, paymentId, paymentMethod and an optional DctResponse that
 * is null unless supplied. It is internal, so only its own module can build or read it. Its enums
 * use the same wire strings as PaymentResponse, but PaymentMethod adds PAY_AT_DELIVERY and Status
 * adds APPROVED.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep
import kotlinx.serialization.SerialName

@Keep
internal data class PaymentStatusResponse(
    val status: Status,
    val paymentId: String,
    val paymentMethod: PaymentMethod,
    val dct: DctResponse? = null
) {
    @Keep
    enum class PaymentMethod {
        UNSUPPORTED,

        @SerialName("IDEAL")
        IDEAL,

        @SerialName("DCT")
        DCT,

        @SerialName("PAY_AT_DELIVERY")
        PAY_AT_DELIVERY,
    }

    @Keep
    enum class Status {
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
        COMPLETED,

        /**
         * APPROVED exists only in this Status, so PaymentResponse.Status has no constant to match
         * it.
         */
        @SerialName("APPROVED")
        APPROVED
    }
}
