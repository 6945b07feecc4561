/*
 * Subclasses BatchedEventTracker with a toEvents that turns each Int into a Seen event, and
 * records what reaches the underlying tracker. Nine distinct items send nothing and a repeated
 * item is refused. The tenth distinct item sends all ten at once, in the order they were tracked.
 */
package app.tracking6

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class BatchedEventTrackerTest {
    /**
     * A data class, so recorded events compare by their item.
     */
    private data class Seen(val item: Int) : AnalyticsEvent

    private class Recorder : EventTracker {
        val events = mutableListOf<AnalyticsEvent>()
        override fun track(event: AnalyticsEvent) {
            events += event
        }
        override fun trackReferrer(referrer: Uri) = Unit
    }

    @Test
    fun tenthItemFlushesEachItemOnceToTheTracker() {
        val recorder = Recorder()
        val batched = object : BatchedEventTracker<Int>(AnalyticsChangeTracker(), recorder) {
            override fun toEvents(items: List<Int>): List<AnalyticsEvent> = items.map(::Seen)
        }

        (1..9).forEach { batched.track(it) }
        assertEquals(0, recorder.events.size)
        // 3 is already waiting in the batch, so track returns false and 3 is not counted twice.
        assertFalse(batched.track(3))

        batched.track(10)
        // Ten events, 1 to 10 in order, with 3 only once.
        assertEquals((1..10).map(::Seen), recorder.events)
    }
}
