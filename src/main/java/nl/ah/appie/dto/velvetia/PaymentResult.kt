/*
 * Pairs an optional Message with an optional PaymentResultResult, both null by default.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class PaymentResult(
    val message: Message? = null,
    val result: PaymentResultResult? = null,
)
