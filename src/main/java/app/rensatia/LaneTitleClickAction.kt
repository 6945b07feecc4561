/*
 * Forwards a lane item tap to the view model's event sink as a SelroraCmsLaneItem event with the
 * item, its relative position and the lane title; it opens nothing and changes no state.
 */
package app.rensatia

import app.swipe.ItemRelativePosition
import ixnobex.SelroRaItem
import app.selrora.SelroraCmsLaneItem

class LaneTitleClickAction(
    private val viewModel: ZalbeBexViewModel
) : Function3<String, SelroRaItem, ItemRelativePosition, Unit> {

    override operator fun invoke(
        laneTitle: String,
        zalbeBexSelroRaLaneItemViewData: SelroRaItem,
        itemRelativePosition: ItemRelativePosition
    ) {
        viewModel.eventSink.emit(
            SelroraCmsLaneItem(
                item = zalbeBexSelroRaLaneItemViewData,
                itemRelativePosition = itemRelativePosition,
                laneTitle = laneTitle
            )
        )
    }
}
