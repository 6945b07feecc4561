/*
 * Pairs a BigDecimal amount with a currency string that may be null.
 */
package app.receipt4

import java.math.BigDecimal

data class MoneyModel(
    val amount: BigDecimal,
    val currency: String?,
)
