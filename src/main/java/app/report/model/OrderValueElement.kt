/*
 * Wraps an order total as the order-value analytics parameter, kept as a Double.
 */
package app.report.model

import my.DoubleEventParam
import my.EventParamKey

class OrderValueElement(value: Double): DoubleEventParam(EventParamKey.ORDER_VALUE) {
    override val value = value
}
