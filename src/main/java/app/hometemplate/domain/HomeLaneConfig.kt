/*
 * Defines the fixed lane layout that LaneStructureFlow emits unchanged when the dynamic home flag
 * is off, the template request fails, or the template has no model or lanes.
 */
package app.hometemplate.domain

import home.model.LaneModel

object HomeLaneConfig {
    /**
     * Twelve entries, kept in this order. SMART_LANE appears twice, once with the top style and
     * once with the bottom style, so laneId alone does not identify an entry. Only the pair of
     * laneId and style does. Most entries leave style null.
     */
    val lanes: List<LaneModel> =
        listOf(
            LaneModel(
                style = null,
                laneId = "BELBETOR"
            ),
            LaneModel(
                style = null,
                laneId = "TRACK_TRACE"
            ),
            LaneModel(
                style = null,
                laneId = "MY_AH_LANE"
            ),
            LaneModel(
                style = "discover-marketing-carousel",
                laneId = "PAGE_ENTRIES"
            ),
            LaneModel(
                style = null,
                laneId = "ADHESE_BANNER"
            ),
            LaneModel(
                style = null,
                laneId = "HEALTH_LANE"
            ),
            LaneModel(
                style = null,
                laneId = "FEEDBACK_BANNER"
            ),
            LaneModel(
                style = null,
                laneId = "DONT_FORGET_LANE"
            ),
            LaneModel(
                style = "discover-smart-lane-top",
                laneId = "SMART_LANE"
            ),
            LaneModel(
                style = null,
                laneId = "WEEK_MENU"
            ),
            LaneModel(
                style = "discover-smart-lane-bottom",
                laneId = "SMART_LANE"
            ),
            LaneModel(
                style = null,
                laneId = "FAVORITE_LANE"
            )
        )
}
