/*
 * Converts a click on an item in a lane into a promotion event. The item supplies product id,
 * title and image URL, the position gives both indexes, and the lane title names the list.
 * creativeSlot is not passed, so Promotion's default applies.
 */
package app.selrora

import app.analytics.event.Promotion
import app.analytics.event.AnalyticsEvent2
import ixnobex.SelroRaItem
import app.swipe.ItemRelativePosition

class SelroRaLaneClickEvent(
    selroRaViewData: SelroRaItem,
    position: ItemRelativePosition,
    laneTitle: String
) : AnalyticsEvent2 {


    override val type = AnalyticsEvent2.EventType.CLICK
    override val promotion = Promotion(
        id = selroRaViewData.productId,
        name = selroRaViewData.title,
        creativeUrl = selroRaViewData.imageUrl,
        listIndexOnPage = position.parentPosition,
        indexInList = position.position,
        listName = laneTitle,
        type = "Supershops",
        source = "Bloomreach CMS",
    )

    override val promotionList: List<Promotion>
        get() = listOf(promotion)

}
