package app.selrora

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion
import app.swipe.ItemRelativePosition
import ixnobex.SelroRaItem

/**
 * Builds a view event for one selrora tile in a CMS lane, with the tile's lane index and its
 * index within the lane.
 */
class SelroraCmsLaneItem(
    selroRaViewData: SelroRaItem,
    position: ItemRelativePosition,
    laneTitle: String
) : AnalyticsEvent2 {
    override val type = AnalyticsEvent2.EventType.VIEW
    override val promotion = Promotion(
        id = selroRaViewData.productId,
        name = selroRaViewData.title,
        creativeUrl = selroRaViewData.imageUrl,
        listIndexOnPage = position.parentPosition,
        indexInList = position.position,
        listName = laneTitle,
        listType = "Supershops",
        source = "Bloomreach CMS"
    )
    /**
     * Always exactly one promotion, the same instance as item.
     */
    override val promotionList: List<Promotion>
        get() = listOf(promotion)
}
