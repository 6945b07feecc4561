/*
 * Adapts a HomeEventListener into a (LaneEvent) -> Unit function that forwards each event
 * unchanged.
 */
package app.home.ui

import app.home2.HomeEventListener
import app.home2.LaneEvent

class WidgetEventForwarderA(private val receiver: HomeEventListener) : Function1<LaneEvent, Unit> {
    override fun invoke(event: LaneEvent) {
        receiver.onLaneEvent(event)
    }
}
