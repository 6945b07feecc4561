/*
 * Pairs a payment id with its payload string, both empty by default.
 */
package nl.ah.appie.dto.payments

import androidx.annotation.Keep

@Keep
data class PaymentAuthorization(
	val pspPayload: String = "",
	val pspPaymentId: String = ""
)
