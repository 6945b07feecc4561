/*
 * Checks that the impression provider holds tracked messages back and sends them together as one
 * message-list event, either when onChanged is called or on its own once ten are pending. A fake
 * EventTracker appends every sent event to tracked, and each test reads that list after driving
 * track and onChanged in a set order. Each test builds its own provider over a fresh
 * AnalyticsChangeTracker. JUnit makes a new test instance per method, so tracked also starts empty
 * every time.
 */
package app.impressions

import analytics.events2.MessageAction
import android.net.Uri
import app.messaging.tracking.MessageListImpressionTracking
import app.tracking6.AnalyticsChangeTracker
import app.tracking6.AnalyticsEvent
import app.tracking6.EventTracker
import evbetec.EvbeTecData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The message impression tracker queues impressions on the batched base and send their events on a flush. */
class ImpressionListProviderTest {

    private val tracked = mutableListOf<AnalyticsEvent>()
    /**
     * Records each event the provider sends. trackReferrer does nothing, because these tests only
     * inspect sent events.
     */
    private val eventTracker = object : EventTracker {
        override fun track(event: AnalyticsEvent) {
            tracked += event
        }

        override fun trackReferrer(referrer: Uri) = Unit
    }

    /**
     * Only the id and index vary between messages. The section name is always "inbox", which the
     * first test expects on each item.
     */
    private fun message(id: String, index: Int) =
        EvbeTecData(id, index, 2, "inbox", "offers", "Title $id", "c1", "https://x.example/$id", "t-$id")

    @Test
    fun messageImpressionsAreSentAsOneListEventOnFlush() {
        val provider = ImpressionListProvider(AnalyticsChangeTracker(), eventTracker)

        assertTrue(provider.track(message("m1", 0)))
        assertTrue(provider.track(message("m2", 1)))
        // Both messages are still queued, so nothing has been sent until onChanged flushes them.
        assertTrue(tracked.isEmpty())
        provider.onChanged()

        val event = tracked.single() as MessageListImpressionTracking
        assertEquals(MessageAction.VIEW_MESSAGE_LIST, event.type)
        assertEquals(listOf("m1", "m2"), event.items.map { it.id })
        assertEquals("inbox", event.items[0].sectionName)
    }

    @Test
    fun aMessageSeenBeforeIsNotQueuedAgainAfterAFlush() {
        val provider = ImpressionListProvider(AnalyticsChangeTracker(), eventTracker)
        provider.track(message("m1", 0))
        provider.onChanged()

        // track returns false for an id that was already sent, so the second flush has nothing new
        // and tracked keeps its one event.
        assertFalse(provider.track(message("m1", 0)))
        provider.onChanged()
        assertEquals(1, tracked.size)
    }

    @Test
    fun theTenthPendingMessageFlushesWithoutAChangeNotice() {
        val provider = ImpressionListProvider(AnalyticsChangeTracker(), eventTracker)
        // Nine pending messages, m0 to m8, stay one short of the count that flushes by itself.
        repeat(9) { provider.track(message("m$it", it)) }
        assertTrue(tracked.isEmpty())

        // The tenth track sends all ten items in a single event, with no onChanged call.
        provider.track(message("m9", 9))

        assertEquals(10, (tracked.single() as MessageListImpressionTracking).items.size)
    }
}
