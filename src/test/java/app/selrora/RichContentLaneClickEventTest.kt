/*
 * Builds a rich content lane whose image source holds no urls and checks that its click event
 * still builds, with an empty creative url.
 */
package app.selrora

import app.swipe.ItemRelativePosition
import image.source.ImageSource
import ixnobex.ZalbeBexRichContentLaneViewData
import org.junit.Assert.assertEquals
import org.junit.Test

/** The click event of a flex page's rich content lane. */
class RichContentLaneClickEventTest {

    @Test
    fun aLaneWithAnEmptyImageListIsTrackedWithAnEmptyCreativeUrl() {
        val lane = ZalbeBexRichContentLaneViewData(ImageSource.Urls(emptyList(), false), "lane-1", "doc-1", "Seizoensgroenten")

        val event = RichContentLaneClickEvent(lane, ItemRelativePosition(0, 2))

        assertEquals("", event.promotion.creativeUrl)
    }
}
