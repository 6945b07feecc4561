package analytics.events

import app.analytics.event.AnalyticsEvent2
import app.analytics.event.Promotion
import org.junit.Assert.assertEquals
import org.junit.Test

/** A title view is reported as one promotion at the title's place on the page, as the title clicks are. */
class TitleViewEventTest {

    @Test
    fun titleViewIsOnePromotionAtItsIndex() {
        val event = TitleViewEvent("Pasta", 2)

        assertEquals(AnalyticsEvent2.EventType.VIEW, event.type)
        assertEquals(listOf(Promotion(name = "Pasta", listIndexOnPage = 2)), event.promotionList)
        assertEquals(ClickTitleItem("Pasta", 2).promotion, event.promotion)
    }
}
