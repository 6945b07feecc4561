/*
 * Wraps a payment transaction reply: an optional message beside an optional
 * PaymentTransactionResult.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class PaymentTransaction(
    val message: Message? = null,
    val result: PaymentTransactionResult? = null,
)
