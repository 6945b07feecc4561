package analytics.params

import my.EventParamKey
import my.DoubleEventParam

/**
 * Reports the current price of a product under PRICE.
 */
class ItemPriceParam(private val price: Double) : DoubleEventParam(EventParamKey.PRICE) {

    override val value: Double get() = price
}
