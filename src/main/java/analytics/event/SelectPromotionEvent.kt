package analytics.event

import my.AnalyticsEvent

/**
 * Promotion tap; differs from ViewPromotionEvent only by name.
 */
internal class SelectPromotionEvent : AbstractPromotionEvent() {

    override val name: AnalyticsEvent = AnalyticsEvent.SELECT_PROMOTION
}
