/*
 * Pairs fromPrice and forPrice BigDecimal totals, both defaulting to zero.
 */
package nl.ah.appie.dto.synovex

import androidx.annotation.Keep
import java.math.BigDecimal

@Keep
data class TotalFee(
    val forPrice: BigDecimal = BigDecimal(0),
    val fromPrice: BigDecimal = BigDecimal(0)
)
