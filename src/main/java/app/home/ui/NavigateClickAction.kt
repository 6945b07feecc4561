/*
 * Wraps onEvent into a callback raising the lane's show-more event.
 */
package app.home.ui

import app.home2.LaneEvent

class NavigateClickAction(
    private val onEvent: (LaneEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(LaneEvent.OnLaneShowMoreButtonClicked)
    }
}
