/*
 * An immutable price and its discount for display, both as BigDecimal.
 */
package totalprice2

import java.math.BigDecimal

data class TotalPriceViewData(val price: BigDecimal, val discount: BigDecimal)
