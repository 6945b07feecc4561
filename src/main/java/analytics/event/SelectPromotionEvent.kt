package analytics.event

import app.analytics.event.AnalyticsEvent2
import my.AnalyticsEvent

/**
 * Promotion tap; differs from ViewPromotionEvent by name and its click type.
 */
internal class SelectPromotionEvent : AbstractPromotionEvent() {

    override val name: AnalyticsEvent = AnalyticsEvent.SELECT_PROMOTION

    override val type: AnalyticsEvent2.EventType = AnalyticsEvent2.EventType.CLICK
}
