/*
 * Holds total, earnings and investment as BigDecimal values, avoiding binary floating-point
 * rounding.
 */
package nl.ah.appie.dto.dorvirel

import androidx.annotation.Keep

import java.math.BigDecimal

@Keep
data class PurchaseStampMoneyBalance(
    val total: BigDecimal,
    val earnings: BigDecimal,
    val investment: BigDecimal
)
