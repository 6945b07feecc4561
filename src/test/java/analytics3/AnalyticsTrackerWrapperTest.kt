/*
 * Tests AnalyticsTrackerWrapper over a ComponentEventTracker and an ImpressionEventMapper that
 * share one recording EventTracker. Component clicks are held by the mapper and reach tracked only
 * when mapper.onChanged runs. Article link taps are tracked at once. The tests check what one
 * flush sends and which clicks add nothing.
 */
package analytics3

import android.net.Uri
import app.analytics.event.ComponentInteraction
import app.selrora.ButtonTapEvent
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import ixnobex.ComponentViewData
import ixnobex.ZalbeBexPlaceholderViewData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import zalbebex.tracking.ComponentEventTracker
import zalbebex.tracking.ImpressionEventMapper

class AnalyticsTrackerWrapperTest {

    /**
     * Every event that reaches the shared tracker lands here in order.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()
    private val eventTracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) {
            tracked += event
        }

        override fun trackReferrer(referrer: Uri) {}
    }
    /**
     * Passed to the mapper alongside the event tracker it tracks through.
     */
    private val changes = AnalyticsChangeTracker()
    private val mapper = ImpressionEventMapper(changes, eventTracker)
    private val wrapper = AnalyticsTrackerWrapper(ComponentEventTracker(mapper, eventTracker), eventTracker)

    /**
     * The analytics title and subtitle, not the display strings, are what the event reports.
     */
    private val paragraph = ComponentViewData.ParagraphViewData(
        title = "Spring", titleAnalytics = "spring", subtitle = "Recipes", subtitleAnalytics = "recipes",
        html = null, primaryColor = null,
    )

    @Test
    fun aComponentClickIsQueuedAndSentAsItsViewEventWhenAnalyticsFlush() {
        wrapper.onComponentClick(paragraph, "doc-1")
        // Nothing is sent until the mapper is flushed.
        assertTrue(tracked.isEmpty())

        // The flush turns the held click into one ComponentInteraction with ViewAction, carrying
        // doc-1 as additionalInfo.
        mapper.onChanged()

        val event = tracked.single() as ComponentInteraction
        assertEquals(ComponentInteraction.ActionType.ViewAction, event.action)
        assertEquals("spring", event.component.title)
        assertEquals("recipes", event.component.subTitle)
        assertEquals("doc-1", event.component.additionalInfo)
    }

    @Test
    fun aRepeatedClickOrAPlaceholderClickSendsNothingMoreButALinkTapGoesOutAtOnce() {
        wrapper.onComponentClick(paragraph, "doc-1")
        wrapper.onComponentClick(paragraph, "doc-1")
        wrapper.onComponentClick(ZalbeBexPlaceholderViewData("p-1"), "doc-1")
        mapper.onChanged()
        // Two identical clicks plus a placeholder click produce only one event after the flush.
        assertEquals(1, tracked.size)

        // No flush follows this call, yet the tap is tracked, so link taps skip the mapper's
        // queue.
        wrapper.onArticleLinkClick("doc-2", "Read more", null, "https://www.example/recipes")
        assertTrue(tracked.last() is ButtonTapEvent)
        assertEquals(2, tracked.size)
    }
}
