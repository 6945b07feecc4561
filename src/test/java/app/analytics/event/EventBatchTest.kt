/*
 * Builds an EventBatch from a click, a view and a nested batch, then checks its type, its single
 * promotion and its flattened promotion list.
 */
package app.analytics.event

import analytics.events.ClickTitleItem
import analytics.events.ViewTitleItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class EventBatchTest {

    @Test
    fun aBatchIsAViewOfItsEventsPromotionsInOrderWithNoSinglePromotion() {
        val click = ClickTitleItem("Pasta", 2)
        val view = ViewTitleItem("Soep", 0)
        assertEquals(listOf(click.promotion), click.promotionList)

        // The nested batch's view is flattened in place, giving three promotions, and the batch
        // reports VIEW even though it holds a click.
        val batch = EventBatch(listOf(click, view, EventBatch(listOf(view))))

        assertEquals(AnalyticsEvent2.EventType.VIEW, batch.type)
        assertNull(batch.promotion)
        assertEquals(listOf("Pasta", "Soep", "Soep"), batch.promotionList.map { it.name })
        assertEquals(listOf(2, 0, 0), batch.promotionList.map { it.listIndexOnPage })
    }
}
