package analytics.event

import my.AnalyticsEvent

/**
 * Promotion impression; differs from SelectPromotionEvent by name and its view type.
 */
internal class ViewPromotionEvent : AbstractPromotionEvent() {

    override val name: AnalyticsEvent = AnalyticsEvent.VIEW_PROMOTION
}
