/*
 * Feeds two impressions into ImpressionEventMapper, flushes them with onChanged, and checks what
 * reaches the EventTracker. The article button becomes a LinkClickEvent carrying the view action
 * and its target URL. The rich content lane becomes a view RichContentLaneViewEvent for its
 * document id. The tracker collects events in a list, so their order and fields can be asserted.
 */
package zalbebex.tracking

import android.net.Uri
import app.analytics.event.AnalyticsEvent2
import app.analytics.event.ComponentInteraction
import app.selrora.LinkClickEvent
import app.selrora.RichContentLaneViewEvent
import app.swipe.ItemRelativePosition
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import org.junit.Assert.assertEquals
import org.junit.Test

/** Flex-page impressions are queued and sent as component and promotion events on a flush. */
class ImpressionEventMapperTest {

    private val tracked = mutableListOf<AnalyticsEvent>()
    private val mapper = ImpressionEventMapper(AnalyticsChangeTracker(), object : EventTracker {
        override fun track(event: AnalyticsEvent) {
            tracked += event
        }

        // Referrers are ignored, since only tracked events are checked.
        override fun trackReferrer(referrer: Uri) = Unit
    })

    @Test
    fun impressionsAreSentInOrderOnFlush() {
        mapper.track(ImpressionEvent.ArticleButton("doc-1", "Bekijk", "https://x.example/a"))
        mapper.track(ImpressionEvent.RichContentLane("doc-2", ItemRelativePosition(4, 2), "home", "Zomer", null))
        // Nothing is expected in the list before this flush.
        mapper.onChanged()

        val link = tracked[0] as LinkClickEvent
        assertEquals(ComponentInteraction.ActionType.ViewAction, link.action)
        assertEquals("https://x.example/a", link.component.targetUrl)
        val lane = tracked[1] as RichContentLaneViewEvent
        assertEquals(AnalyticsEvent2.EventType.VIEW, lane.type)
        assertEquals("doc-2", lane.promotion.id)
        // ItemRelativePosition(4, 2) comes out as list index 2 on the page and index 4 in the
        // list.
        assertEquals(2, lane.promotion.listIndexOnPage)
        assertEquals(4, lane.promotion.indexInList)
        assertEquals("", lane.promotion.creativeUrl)
    }
}
