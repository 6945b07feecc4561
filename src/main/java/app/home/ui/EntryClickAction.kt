/*
 * Bundles a lane entry point and its relative position into one click callback that raises the
 * lane's entry point click event.
 */
package app.home.ui

import app.entrypoint.EntryPointViewData
import app.home2.LaneEvent
import app.swipe.ItemRelativePosition

class EntryClickAction(
    private val onEvent: (LaneEvent) -> Unit,
    private val item: EntryPointViewData,
    private val tracker: ItemRelativePosition
) : () -> Unit {
    override fun invoke() {
        onEvent(LaneEvent.OnLaneEntryPointClicked(item, tracker))
    }
}
