/*
 * Stores earnings, investment and total as BigDecimal values, each zero by default; total is held
 * as given and not computed from the other two.
 */
package nl.ah.appie.dto.discover

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class PurchaseStampMoneyBalance(
    val earnings: BigDecimal = BigDecimal(0),
    val investment: BigDecimal = BigDecimal(0),
    val total: BigDecimal = BigDecimal(0),
)
