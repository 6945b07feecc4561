/*
 * Records a view of a rich content lane as a promotion event. Unlike the click variant, the caller
 * passes the list name and an already chosen creative URL. A null title or URL becomes an empty
 * string, and creativeSlot stays empty.
 */
package app.selrora

import app.analytics.event.Promotion
import app.analytics.event.AnalyticsEvent2
import app.swipe.ItemRelativePosition

class RichContentLaneViewEvent(
    position: ItemRelativePosition,
    documentUUID: String,
    listName: String,
    title: String?,
    creativeUrl: String?,
) : AnalyticsEvent2 {


    override val type = AnalyticsEvent2.EventType.VIEW
    override val promotion = Promotion(
        id = documentUUID,
        name = title ?: "",
        creativeUrl = creativeUrl ?: "",
        listIndexOnPage = position.parentPosition,
        indexInList = position.position,
        listName = listName,
        type = "Rich Content Lane",
        creativeSlot = "",
        source = "Bloomreach CMS",
    )
    override val promotionList: List<Promotion>
        get() = listOf(promotion)

}
