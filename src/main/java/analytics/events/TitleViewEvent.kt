package analytics.events

import app.analytics.event.Promotion
import analytics.PromotionEvent

/**
 * Wraps one title view as a single promotion, using the given index as its position; no id,
 * creative or source is set here.
 */
class TitleViewEvent(title: String, index: Int): PromotionEvent {
    override val eventType: PromotionEvent.EventType = PromotionEvent.EventType.VIEW
    override val eventData = Promotion(
        name = title,
        promotionPosition = index
    )
    override val promotionList: List<Promotion>
        get() = listOf(eventData)
}
