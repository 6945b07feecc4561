/*
 * Reports a filter's place in a list as a "n/total" string.
 */
package app.search.params

import my.EventParamKey
import my.StringEventParam

class FilterPositionParam(position: Int, total: Int) :
    StringEventParam(EventParamKey.FILTER_POSITION) {

    /**
     * Position is zero-based but shown one-based, e.g. position 2 with total 5 gives "3/5".
     */
    private val positionValue = "${position + 1}/$total"

    override val value: String get() = positionValue
}
