/*
 * Gives subclasses one fixed promotion for both event interfaces: three parameters (promotion id,
 * name and location id) and a Promotion with the same id and name. The event type defaults to
 * VIEW, and section and action type are null; subclasses supply the name and may override the
 * type.
 */
package analytics.event

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion
import my.ActionType
import my.AppSection
import my.EventParam
import my.LocationIdParam
import my.PromotionIdParam
import my.PromotionNameParam
import my.AnalyticsEvent2 as TrackingEvent

internal abstract class AbstractPromotionEvent : TrackingEvent, AnalyticsEvent2 {

    val promotions: List<EventParam<*>> = listOf(
            PromotionIdParam("premium - my order"),
            PromotionNameParam("altijd 10% korting"),
            LocationIdParam("1001")
    )

    override val params: List<EventParam<*>> get() = promotions

    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.VIEW

    override val section: AppSection? get() = null
    override val actionType: ActionType? get() = null

    override val promotion: Promotion = Promotion(id = "premium - my order",
                                                  name = "altijd 10% korting")

    /**
     * Builds a new one-element list on each read, always holding the same promotion instance.
     */
    override val promotionList: List<Promotion> get() = listOf(promotion)
}
