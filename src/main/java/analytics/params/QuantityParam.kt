package analytics.params

import my.EventParamKey
import my.LongEventParam

/**
 * Reports a product quantity under QUANTITY.
 */
class QuantityParam(private val quantity: Int) : LongEventParam(EventParamKey.QUANTITY) {

    override val value: Long get() = quantity.toLong()
}
