/*
 * Events a lane sends up: clicks on entry points or options carry the item and its relative
 * position, while the show-more and show-all button events carry nothing.
 */
package app.home2

import app.entrypoint.EntryPointViewData
import app.swipe.ItemRelativePosition

/**
 * What the user did in a home-screen entry-point lane.
 */
sealed interface LaneEvent {

    data class OnLaneEntryPointClicked(
        val item: EntryPointViewData,
        val position: ItemRelativePosition,
    ) : LaneEvent

    data class OnLaneOptionsItemClicked(
        val item: EntryPointViewData,
        val position: ItemRelativePosition,
    ) : LaneEvent

    data object OnLaneShowMoreButtonClicked : LaneEvent

    data object OnShowAllEntryPointsClicked : LaneEvent
}
