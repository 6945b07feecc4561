/*
 * Holds the shared fields of the premium QuateVel promotion events for both analytics interfaces.
 * params carry promotion id, name and location. promotion repeats that id and name, and subclasses
 * add name and type.
 */
package app.quatevel.tracking

import my.AnalyticsEvent2
import my.EventParam
import my.LocationIdParam
import my.PromotionIdParam
import my.PromotionNameParam
import app.analytics.event.Promotion
import app.analytics.event.AnalyticsEvent2 as PromotionEvent

/**
 * Premium QuateVel promotion events. The id and name here must match the strings in the
 * descriptor.
 */
sealed class PremiumQuateVelScreen : AnalyticsEvent2, PromotionEvent {

    override val params: List<EventParam<*>> = listOf(
        PromotionIdParam("premium - quatevel"),
        PromotionNameParam("quatevel premium - activeer wekelijks alle aanbiedingen"),
        LocationIdParam("1001"),
    )

    override val section = null
    override val actionType = null

    override val promotion = Promotion(
        id = "premium - quatevel",
        name = "quatevel premium - activeer wekelijks alle aanbiedingen",
    )

    /**
     * A getter, so each read builds a new one-element list around the same promotion.
     */
    override val promotionList: List<Promotion>
        get() = listOf(promotion)
}
