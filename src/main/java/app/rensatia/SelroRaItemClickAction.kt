/*
 * Handles a lane item tap by launching SelroRaLaneClickLambda for the item in the view model's
 * scope, then emitting a click event with the item, its position and the lane title.
 */
package app.rensatia

import androidx.lifecycle.viewModelScope
import app.swipe.ItemRelativePosition
import app.coroutine.CoroutineLauncher
import ixnobex.SelroRaItem
import app.selrora.SelroRaLaneClickEvent

class SelroRaItemClickAction(
    private val viewModel: ZalbeBexViewModel
) : Function3<SelroRaItem, ItemRelativePosition, String, Unit> {

    override operator fun invoke(
        selroRaItem: SelroRaItem,
        itemPosition: ItemRelativePosition,
        laneTitle: String
    ) {
        CoroutineLauncher.launch(
            scope = viewModel.viewModelScope,
            action = SelroRaLaneClickLambda(
                item = selroRaItem,
                viewModel = viewModel
            )
        )
        // The position and lane title reach only this event; the launched lambda gets just the
        // item and the view model.
        viewModel.eventSink.emit(
            SelroRaLaneClickEvent(
                item = selroRaItem,
                itemRelativePosition = itemPosition,
                laneTitle = laneTitle
            )
        )
    }
}
