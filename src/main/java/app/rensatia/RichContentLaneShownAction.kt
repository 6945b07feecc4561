/*
 * Handles a tap on a rich content lane: finds its index among the on-screen rich content lanes,
 * emits a click event with its position, then asks the screen to open a bottom sheet for that
 * sheet id and index. Stops silently without content or components.
 */
package app.rensatia

import app.swipe.ItemRelativePosition
import ixnobex.ZalbeBexAction
import ixnobex.ZalbeBexRichContentLaneViewData
import ixnobex.ZalbeBexViewState
import app.selrora.RichContentLaneClickEvent

class RichContentLaneShownAction(
    private val viewModel: ZalbeBexViewModel
) : Function2<ItemRelativePosition, ZalbeBexRichContentLaneViewData, Unit> {

    override operator fun invoke(
        itemRelativePosition: ItemRelativePosition,
        richContentLaneViewData: ZalbeBexRichContentLaneViewData
    ) {
        val content = viewModel.stateHolder.flow.value as? ZalbeBexViewState.Content ?: return
        val components = content.viewData.zalbeBexViewDataComponents ?: return

        // The index counts only rich content lanes, so with components [text, laneA, image, laneB]
        // laneB gets 1; a lane not found by equality gives -1.
        val richContentIndex = components
            .filterIsInstance<ZalbeBexRichContentLaneViewData>()
            .indexOf(richContentLaneViewData)

        viewModel.eventSink.emit(
            RichContentLaneClickEvent(
                richContentLaneViewData = richContentLaneViewData,
                itemRelativePosition = itemRelativePosition
            )
        )
        viewModel.actionChannel.send(
            ZalbeBexAction.RichContentBottomSheet(
                viewModel.sheetId,
                richContentIndex
            )
        )
    }
}
