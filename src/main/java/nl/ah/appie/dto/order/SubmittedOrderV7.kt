/*
 * Request body for placing an order that says how to pay and where to return, and an instance
 * built without arguments pays by IDEAL.
 */
package nl.ah.appie.dto.order

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Submitted order to place the order
 */
@Keep
data class SubmittedOrderV7(
    val application: String? = null,
    val issuerId: String? = null,
    val paymentOption: PaymentOption = PaymentOption.IDEAL,
    val returnUrl: String? = null,
    val syncTimes: SyncTimesV7 = SyncTimesV7(),
    val tokenId: String? = null,
) {
    @Keep
    enum class PaymentOption {
        UNSUPPORTED,
        @SerializedName("IDEAL") IDEAL,
        @SerializedName("DCT") DCT,
        @SerializedName("PAY_AT_DELIVERY") PAY_AT_DELIVERY,
    }
}
