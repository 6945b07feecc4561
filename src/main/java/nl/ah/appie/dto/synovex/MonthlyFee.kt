/*
 * Pairs fromPrice and forPrice as BigDecimal amounts, both defaulting to zero.
 */
package nl.ah.appie.dto.synovex

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class MonthlyFee(
    val forPrice: BigDecimal = BigDecimal(0),
    val fromPrice: BigDecimal = BigDecimal(0)
)
