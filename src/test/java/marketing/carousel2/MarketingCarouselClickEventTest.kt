package marketing.carousel2

import app.swipe.ItemRelativePosition
import org.junit.Assert.assertEquals
import org.junit.Test

/** A carousel click reports one promotion, its place in the list counted from 1 and missing ids as empty. */
class MarketingCarouselClickEventTest {

    @Test
    fun clickReportsOneBasedPromotionWithEmptyMissingIds() {
        val event = MarketingCarouselClickEvent("Zomer", ItemRelativePosition(2), "ah://bonus", "home", "carousel", null, "c1", null)

        val promotion = event.promotionList.single()
        assertEquals(3, promotion.indexInList)
        assertEquals("", promotion.id)
        assertEquals("", promotion.creativeUrl)
        assertEquals("c1", promotion.creativeId)
    }
}
