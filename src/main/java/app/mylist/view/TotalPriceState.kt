package app.mylist.view

import java.math.BigDecimal

/**
 * Class for holding the total price and the total discount of a list.
 * @param [price] The total list price.
 * @param [discount] The otal list discount.
 */
data class TotalPriceState(val price: BigDecimal, val discount: BigDecimal)
