package app.home.usecase

import app.lane2.LaneItem
import app.lane2.ProfileTitle

/**
 * Represents the result of a lane overview request.
 *
 * @property getOverviewTopEntryPoints The top list of entry points.
 * @property getOverviewMainEntryPoints The main entry points, grouped by key.
 */
data class MyAhLaneOverviewResult(
    val getOverviewTopEntryPoints: List<LaneItem>,
    val getOverviewMainEntryPoints: Map<ProfileTitle, List<LaneItem>>,
)
