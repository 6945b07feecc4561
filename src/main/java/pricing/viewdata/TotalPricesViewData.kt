/*
 * Groups nullable bonus and total prices with a loading flag for display.
 */
package pricing.viewdata

import java.math.BigDecimal

data class TotalPricesViewData(
    val bonusPrice: BigDecimal?,
    val totalPrice: BigDecimal?,
    val isLoading: Boolean
)
