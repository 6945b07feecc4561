/*
 * Turns a click in a rich content lane into a single promotion event. The lane view data supplies
 * id, name and image, and the relative position supplies both indexes.
 */
package app.selrora

import app.analytics.event.Promotion
import app.analytics.event.AnalyticsEvent2
import ixnobex.ZalbeBexRichContentLaneViewData
import app.swipe.ItemRelativePosition

/**
 * Optional fields become empty strings. Only the first card image is used; an empty images list
 * falls back to "".
 */
class RichContentLaneClickEvent(
    richContentLaneViewData: ZalbeBexRichContentLaneViewData,
    position: ItemRelativePosition,
) : AnalyticsEvent2 {


    override val type = AnalyticsEvent2.EventType.CLICK
    /**
     * listIndexOnPage comes from the parent position and indexInList from the item's own position.
     * listName and creativeSlot are always empty strings here.
     */
    override val promotion = Promotion(
        id = richContentLaneViewData.documentUUID,
        name = richContentLaneViewData.title ?: "",
        creativeUrl = richContentLaneViewData.cardImages?.images?.firstOrNull()?.url ?: "",
        listIndexOnPage = position.parentPosition,
        indexInList = position.position,
        listName = "",
        type = "Rich Content Lane",
        creativeSlot = "",
        source = "Bloomreach CMS",
    )

    override val promotionList: List<Promotion>
        get() = listOf(promotion)
}
