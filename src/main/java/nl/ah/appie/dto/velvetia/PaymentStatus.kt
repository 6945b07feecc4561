/*
 * Wraps a payment status reply: an optional message beside an optional PaymentStatusResult.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class PaymentStatus(
    val message: Message? = null,
    val result: PaymentStatusResult? = null,
)
