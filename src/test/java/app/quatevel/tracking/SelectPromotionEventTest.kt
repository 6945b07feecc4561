/*
 * Checks that SelectPromotionEvent is a select-promotion click carrying exactly one promotion,
 * with id "premium - quatevel".
 */
package app.quatevel.tracking

import app.analytics.event.AnalyticsEvent2
import my.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Test

class SelectPromotionEventTest {

    @Test
    fun aClickOnThePremiumOfferSelectsItsPromotion() {
        val event = SelectPromotionEvent()

        assertEquals(AnalyticsEvent.SELECT_PROMOTION, event.name)
        assertEquals(AnalyticsEvent2.EventType.CLICK, event.type)
        // The single promotion is matched by its id only.
        assertEquals(listOf("premium - quatevel"), event.promotionList.map { it.id })
    }
}
