/*
 * Pairs an optional message with optional payment totals, both null by default.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class PaymentTotals(
    val message: Message? = null,
    val result: PaymentTotalsResult? = null
)
