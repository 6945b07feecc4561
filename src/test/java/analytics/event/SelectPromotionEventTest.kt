/*
 * Checks that SelectPromotionEvent carries the select-promotion name and a click type, and that
 * ViewPromotionEvent's type is a view.
 */
package analytics.event

import app.analytics.event.AnalyticsEvent2
import my.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class SelectPromotionEventTest {

    @Test
    fun aTapOnThePremiumOrderPromotionIsTrackedAsAClick() {
        val event = SelectPromotionEvent()

        assertEquals(AnalyticsEvent.SELECT_PROMOTION, event.name)
        assertEquals(AnalyticsEvent2.EventType.CLICK, event.type)
        assertEquals(AnalyticsEvent2.EventType.VIEW, ViewPromotionEvent().type)
    }
}
