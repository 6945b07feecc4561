package app.feed.content

import ixnobex.SelroRaItem
import app.swipe.ItemRelativePosition
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
class LaneItemClickAdapter(val t: Function3<SelroRaItem, ItemRelativePosition, String, Unit>) : Function4<SelroRaItem, ItemRelativePosition, String, String, Unit> {
    /**
     * Adapts the four-argument click to three arguments: laneId is dropped and laneTitle is passed
     * as the third value.
     */
    override fun invoke(selroRaItem: SelroRaItem, itemPosition: ItemRelativePosition, laneId: String, laneTitle: String) = t.invoke(selroRaItem, itemPosition, laneTitle)
}
