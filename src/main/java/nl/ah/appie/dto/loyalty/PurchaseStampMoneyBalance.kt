/*
 * Holds total, earnings and investment as BigDecimal, so the amounts stay exact decimals without
 * floating-point rounding.
 */
package nl.ah.appie.dto.loyalty

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class PurchaseStampMoneyBalance(
    val total: BigDecimal,
    val earnings: BigDecimal,
    val investment: BigDecimal
)
