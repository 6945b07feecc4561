/*
 * Pairs a price with its discount as exact BigDecimal amounts.
 */
package totalprice

import java.math.BigDecimal

data class TotalPriceModel(
    val price: BigDecimal,
    val discount: BigDecimal,
)
