/*
 * Wraps an optional message and an optional payment totals result, both null by default.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class PrepareTransaction(
    val message: Message? = null,
    val result: PaymentTotalsResult? = null
)
