/*
 * Adapts a per-lane action to a lane-section callback: it ignores the section argument and passes
 * the stored lane along with the title.
 */
package app.cooking.overview

import app.home.lanes.LaneViewData
import lane.item.LaneSection

class LaneTitleInvoker(
    private val action: (LaneViewData, String) -> Unit,
    private val lane: LaneViewData,
) : (LaneSection<*>, String) -> Unit {

    override operator fun invoke(laneSection: LaneSection<*>, laneTitle: String) {
        this.action.invoke(this.lane, laneTitle)
    }
}
