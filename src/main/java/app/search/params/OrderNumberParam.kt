/*
 * Sends an order number as its decimal string, converted once at construction.
 */
package app.search.params

import my.EventParamKey
import my.StringEventParam

class OrderNumberParam(number: Long) : StringEventParam(EventParamKey.ORDER_NUMBER) {
    val numberValue = number.toString()

    override val value: String get() = numberValue
}
