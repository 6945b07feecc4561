/*
 * Turns a click on an entry point's options into a callback that reports the item and its relative
 * position as an options-item click event.
 */
package app.home.ui

import app.entrypoint.EntryPointViewData
import app.home2.LaneEvent
import app.swipe.ItemRelativePosition

class ItemClickAction(
    private val onEvent: (LaneEvent) -> Unit,
    private val item: EntryPointViewData,
    private val tracker: ItemRelativePosition
) : () -> Unit {
    override fun invoke() {
        onEvent(
            LaneEvent.OnLaneOptionsItemClicked(
                item,
                tracker
            )
        )
    }
}
