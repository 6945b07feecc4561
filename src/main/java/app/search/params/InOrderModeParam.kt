/*
 * Records order mode as "yes" or "no", chosen once from the flag at construction.
 */
package app.search.params

import my.EventParamKey
import my.StringEventParam

data class InOrderModeParam(
    val isOrderMode: Boolean
) : StringEventParam(EventParamKey.ORDER_MODE) {
    private val orderModeValue = if (isOrderMode) "yes" else "no"

    override val value: String get() = orderModeValue

}
