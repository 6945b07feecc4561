/*
 * Records that a promotion in a lane was shown. It uses the same fields as PromoClickEvent, with
 * VIEW as the type.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion
import app.swipe.ItemRelativePosition

class PromoViewEvent(
    title: String,
    position: ItemRelativePosition,
) : AnalyticsEvent2 {
    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.VIEW

    /**
     * Zone and creative are not passed here either, so they take whatever defaults Promotion
     * defines.
     */
    override val promotion: Promotion = Promotion(
        id = title,
        position = position.position,
        source = "Healthy Food Lane",
        subZoneCategory = "Loyalty and Savings",
    )
}
