package app.selrora

import app.analytics.event.Promotion
import analytics.PromotionEvent
import app.swipe.ItemRelativePosition

/**
 * Same mapping as the click event, but the caller provides the UUID, list name and creative URL; a
 * null title or URL is sent as "".
 */
class RichContentLaneViewEvent(
    position: ItemRelativePosition,
    documentUUID: String,
    listName: String,
    title: String?,
    creativeUrl: String?,
) : PromotionEvent {


    override val eventType = PromotionEvent.EventType.VIEW
    override val eventData = Promotion(
        id = documentUUID,
        name = title ?: "",
        promotionCreativeUrl = creativeUrl ?: "",
        promotionPosition = position.parentPosition,
        variant = position.position,
        listName = listName,
        promotionType = "Rich Content Lane",
        creativeSlot = "",
        promotionSource = "Bloomreach CMS",
    )
    override val promotionList: List<Promotion>
        get() = listOf(eventData)

}
