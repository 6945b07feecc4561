package analytics.event

import my.AnalyticsEvent
import org.junit.Assert.assertEquals
import org.junit.Test

/** The premium promotion is reported the same way as a tracked event and as a promotion; only the name differs. */
class PromotionEventsTest {

    @Test
    fun viewAndSelectReportTheSamePromotionUnderTheirOwnNames() {
        val view = ViewPromotionEvent()
        val select = SelectPromotionEvent()

        assertEquals(AnalyticsEvent.VIEW_PROMOTION, view.name)
        assertEquals(AnalyticsEvent.SELECT_PROMOTION, select.name)
        assertEquals(view.promotionList, select.promotionList)
        val values = view.params.map { it.value }
        assertEquals(listOf(view.promotion.id, view.promotion.name, "1001"), values)
    }
}
