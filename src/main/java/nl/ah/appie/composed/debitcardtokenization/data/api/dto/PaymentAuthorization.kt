/*
 * Holds pspPaymentId and pspPayload; @Keep keeps names intact under shrinking.
 */
package nl.ah.appie.composed.debitcardtokenization.data.api.dto

import androidx.annotation.Keep

@Keep
data class PaymentAuthorization(
    val pspPaymentId: String,
    val pspPayload: String
)
