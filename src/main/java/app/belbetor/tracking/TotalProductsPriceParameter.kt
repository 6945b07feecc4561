package app.belbetor.tracking

import my.DoubleEventParam
import my.EventParamKey

/**
 * Price parameter that widens the Float total to a Double and reports 0.0 when the total is null.
 */
class TotalProductsPriceParameter(
	totalProductsPriceValue: Float?,
) : DoubleEventParam(key = EventParamKey.TOTAL_PRODUCTS_PRICE_VALUE) {
	override val value: Double = totalProductsPriceValue?.toDouble() ?: 0.0
}
