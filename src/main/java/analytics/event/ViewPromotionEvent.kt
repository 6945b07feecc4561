package analytics.event

import my.AnalyticsEvent

/**
 * Promotion impression; differs from SelectPromotionEvent only by name.
 */
internal class ViewPromotionEvent : AbstractPromotionEvent() {

    override val name: AnalyticsEvent = AnalyticsEvent.VIEW_PROMOTION
}
