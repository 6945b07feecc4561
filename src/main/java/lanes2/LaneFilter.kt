package lanes2

import analytics.params.QuantityParam
import my.EventParam
import my.EventParamKey

/**
 * Filters the params of a lane for analytics use
 *
 * @return the list without its quantity params, followed by a quantity param of 1
 */
fun List<EventParam<*>>.filterLanes(): ArrayList<EventParam<*>> {
    // Every QUANTITY param is dropped first, so the result holds exactly one quantity param no
    // matter how many came in.
    val result = filter { it.key != EventParamKey.QUANTITY }
    // Should always be 1
    return ArrayList(result + listOf(QuantityParam(1)))
}
