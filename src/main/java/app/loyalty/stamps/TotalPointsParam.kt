/*
 * Sends a point total as a string event parameter, so 120 becomes "120".
 */
package app.loyalty.stamps

import my.EventParamKey
import my.StringEventParam

class TotalPointsParam(points: Int) : StringEventParam(EventParamKey.TOTAL_POINTS) {

    override val value = points.toString()

}
