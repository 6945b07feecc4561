/*
 * Returns the result of the lane stored under pageIndex, or null when that key is absent or the
 * lane has no result yet.
 */
package app.cooking.lane

import app.menu.state.CookingFlexLaneModel

class ZalbeBexComponentFinder(
    private val laneMap: Map<Int, CookingFlexLaneModel>,
    private val pageIndex: Int,
) {
    fun find() =
        laneMap.filterKeys { it == pageIndex }
            .entries
            .firstNotNullOfOrNull {
                it.value?.data
            }
}
