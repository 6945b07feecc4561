/*
 * Pairs an optional message with an optional payment status result.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class PaymentStatus(
    val message: Message? = null,
    val result: PaymentStatusResult? = null,
)
