package app.analytics.events5

import app.swipe.ItemRelativePosition
import my.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Test

/** An entry-point tap is tracked as a promotion select, with the lane's position both as a parameter and on the promotion. */
class EntryPointClickEventTest {

    @Test
    fun tapWithoutPartyIsReportedWithAnEmptyCreative() {
        val event = EntryPointClickEvent("Stamps", null, ItemRelativePosition(2, 0))

        assertEquals(AnalyticsEvent.SELECT_PROMOTION, event.name)
        assertEquals(listOf("Mijn Example Grocer", "Stamps", ItemRelativePosition(2, 0).formatId()), event.params.map { it.value })
        assertEquals("", event.promotion.creative)
        assertEquals(2, event.promotion.position)
    }
}
