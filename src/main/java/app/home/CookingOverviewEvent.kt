package app.home

import app.menu.state.LaneType

/**
 * A request to (re)load the cooking overview lane at [index] of type [supportedLaneType].
 */
data class CookingOverviewEvent(val index: Int, val supportedLaneType: LaneType)
