package analytics.event

import app.tracking6.AnalyticsEvent

/**
 * Promotion tap; differs from ViewPromotionEvent only by name.
 */
internal class SelectPromotionEvent : AbstractPromotionEvent() {

    override val name: AnalyticsEvent = AnalyticsEvent.SELECT_PROMOTION
}
