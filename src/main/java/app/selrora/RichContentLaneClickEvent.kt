package app.selrora

import app.analytics.event.Promotion
import analytics.PromotionEvent
import ixnobex.ZalbeBexRichContentLaneViewData
import app.swipe.ItemRelativePosition

/**
 * Optional fields become empty strings. Only the first card image is used; an empty images list
 * throws instead of falling back to "".
 */
class RichContentLaneClickEvent(
    richContentLaneViewData: ZalbeBexRichContentLaneViewData,
    position: ItemRelativePosition,
) : PromotionEvent {


    override val eventType = PromotionEvent.EventType.CLICK
    override val eventData = Promotion(
        id = richContentLaneViewData.documentUUID,
        name = richContentLaneViewData.title ?: "",
        promotionCreativeUrl = richContentLaneViewData.cardImages?.images?.get(0)?.url ?: "",
        promotionPosition = position.parentPosition,
        variant = position.position,
        listName = "",
        promotionType = "Rich Content Lane",
        creativeSlot = "",
        promotionSource = "Bloomreach CMS",
    )

    override val promotionList: List<Promotion>
        get() = listOf(eventData)
}
