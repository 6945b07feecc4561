/*
 * Identifies a payment and member; pspPayload and stateObject default to null.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep

@Keep
data class PaymentStatusRequest(
    val paymentId: String,
    val memberId: String,
    val pspPayload: String? = null,
    val stateObject: String? = null
)
