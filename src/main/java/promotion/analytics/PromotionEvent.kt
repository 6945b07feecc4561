/*
 * Base for promotion analytics events: the four identifiers become event parameters, and id and
 * name also form one Promotion exposed through promotions. Subclasses supply only the event type.
 */
package promotion.analytics

import app.analytics.event.OfferEvent
import app.analytics.event.Promotion
import my.ActionType
import my.AnalyticsEvent
import my.AnalyticsEvent2
import my.AppSection
import my.CreativeNameParam
import my.EventParam
import my.LocationIdParam
import my.PromotionIdParam
import my.PromotionNameParam

abstract class PromotionEvent(
    override val name: AnalyticsEvent,
    promotionId: String,
    promotionName: String,
    creativeName: String,
    locationId: String,
) : AnalyticsEvent2, OfferEvent {
    override val section: AppSection? = null
    override val actionType: ActionType? = null

    val eventData: Promotion = Promotion(
        promotionId, promotionName
    )
    /**
     * Built once at construction, in this fixed order; creativeName and locationId appear only
     * here, not in eventData.
     */
    override val params: List<EventParam<*>> = listOf(
        PromotionIdParam(promotionId),
        PromotionNameParam(promotionName),
        CreativeNameParam(creativeName),
        LocationIdParam(locationId)
    )
    override val promotions: List<Promotion>
        get() = eventData?.let { listOf(it) } ?: emptyList()
}
