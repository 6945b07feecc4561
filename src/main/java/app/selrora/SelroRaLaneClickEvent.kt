package app.selrora

import app.analytics.event.Promotion
import analytics.PromotionEvent
import ixnobex.SelroRaItem
import app.swipe.ItemRelativePosition

/**
 * Unlike the rich content lane, no fallbacks apply here; item fields are passed as they are, and
 * creativeSlot is left to Promotion's default.
 */
class SelroRaLaneClickEvent(
    selroRaViewData: SelroRaItem,
    position: ItemRelativePosition,
    laneTitle: String
) : PromotionEvent {


    override val eventType = PromotionEvent.EventType.CLICK
    override val eventData = Promotion(
        id = selroRaViewData.documentUUID,
        name = selroRaViewData.title,
        promotionCreativeUrl = selroRaViewData.imageUrl,
        promotionPosition = position.parentPosition,
        variant = position.position,
        listName = laneTitle,
        promotionType = "Supershops",
        promotionSource = "Bloomreach CMS",
    )

    override val promotionList: List<Promotion>
        get() = listOf(eventData)

}
