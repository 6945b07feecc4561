/*
 * Checks PromoClickEvent, a click carrying one promotion for a lane item, and ClickListEvent,
 * whose promotion names the list component.
 */
package app.analytics.events5

import app.analytics.event.AnalyticsEvent2
import app.swipe.ItemRelativePosition
import org.junit.Assert.assertEquals
import org.junit.Test

/** Lane promotions carry their place and lane in the promotion's second set of fields. */
class PromoClickEventTest {

    @Test
    fun clickReportsThePromotionAtItsPositionInTheLane() {
        // The promotion's position is expected to equal the value given to ItemRelativePosition,
        // with a fixed source and sub-zone category.
        val event = PromoClickEvent("Fruit bowl", ItemRelativePosition(3))

        assertEquals(AnalyticsEvent2.EventType.CLICK, event.type)
        val promotion = event.promotionList.single()
        assertEquals("Fruit bowl", promotion.id)
        assertEquals(3, promotion.position)
        assertEquals("Healthy Food Lane", promotion.source)
        assertEquals("Loyalty and Savings", promotion.subZoneCategory)
    }

    @Test
    fun listClickWithoutPositionLeavesPositionAndQuantityEmpty() {
        // A null third argument leaves both position and quantity null rather than defaulting them
        // to zero.
        val promotion = ClickListEvent("favourites", "My lists", null).promotion

        assertEquals(null, promotion.position)
        assertEquals(null, promotion.quantity)
        assertEquals("My lists", promotion.componentName)
    }
}
