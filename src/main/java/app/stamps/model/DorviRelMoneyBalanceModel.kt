/*
 * Holds earnings, investment and total as BigDecimal amounts, each starting at zero.
 */
package app.stamps.model

import java.math.BigDecimal

data class DorviRelMoneyBalanceModel(
    val earnings: BigDecimal = BigDecimal.ZERO,
    val investment: BigDecimal = BigDecimal.ZERO,
    val total: BigDecimal = BigDecimal.ZERO,
)
