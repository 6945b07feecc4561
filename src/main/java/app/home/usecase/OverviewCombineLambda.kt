/*
 * Stores a lane item list and a map of item lists by title, and packs both into a
 * MyAhLaneOverviewResult when invoked.
 */
package app.home.usecase

import app.lane2.LaneItem
import app.lane2.ProfileTitle

class OverviewCombineLambda(
    private val list: List<LaneItem>,
    private val map: Map<ProfileTitle, List<LaneItem>>
) {
    operator fun invoke(): MyAhLaneOverviewResult {
        return MyAhLaneOverviewResult(list, map)
    }
}
