package app.hometemplate.domain

import home.model.LaneModel

/**
 * Static lane order used whenever the remote template is off, fails or returns nothing.
 */
object HomeLaneConfig {
    /**
     * List order is display order. SMART_LANE appears twice, told apart by its top and bottom
     * style (its id) around WEEK_MENU, so the lane type alone is not unique.
     */
    val lanes: List<LaneModel> =
        listOf(
            LaneModel(
                id = null,
                type = "BELBETOR"
            ),
            LaneModel(
                id = null,
                type = "TRACK_TRACE"
            ),
            LaneModel(
                id = null,
                type = "MY_AH_LANE"
            ),
            LaneModel(
                id = "discover-marketing-carousel",
                type = "PAGE_ENTRIES"
            ),
            LaneModel(
                id = null,
                type = "ADHESE_BANNER"
            ),
            LaneModel(
                id = null,
                type = "HEALTH_LANE"
            ),
            LaneModel(
                id = null,
                type = "FEEDBACK_BANNER"
            ),
            LaneModel(
                id = null,
                type = "DONT_FORGET_LANE"
            ),
            LaneModel(
                id = "discover-smart-lane-top",
                type = "SMART_LANE"
            ),
            LaneModel(
                id = null,
                type = "WEEK_MENU"
            ),
            LaneModel(
                id = "discover-smart-lane-bottom",
                type = "SMART_LANE"
            ),
            LaneModel(
                id = null,
                type = "FAVORITE_LANE"
            )
        )
}
