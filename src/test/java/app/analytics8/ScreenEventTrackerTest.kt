/*
 * Tracks two screens before anyone collects and expects getEvents to replay only the later one, so
 * a new collector gets the latest screen name at once.
 */
package app.analytics8

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ScreenEventTrackerTest {

    @Test
    fun aTrackedScreenReachesLaterCollectorsAndOnlyTheLatestIsReplayed() = runBlocking {
        val tracker = ScreenEventTracker()
        tracker.trackScreen("home")
        tracker.trackScreen("bonus")

        assertEquals("bonus", tracker.getEvents().first())
        assertEquals(listOf("bonus"), tracker.getEvents().replayCache)
    }
}
