/*
 * Holds a money value as a BigDecimal, which keeps decimals exact, with an optional currency.
 */
package nl.ah.appie.dto.receipt

import androidx.annotation.Keep

import java.math.BigDecimal

@Keep
data class Money(
    val amount: BigDecimal,
    val currency: String? = null
)
