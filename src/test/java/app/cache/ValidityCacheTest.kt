/*
 * Drives ValidityCache with a settable clock and counts the signals that collectors of
 * validityFlow receive. Each invalidation sets the clock, invalidates, then drains the Robolectric
 * main looper so collectors run before the asserts.
 */
package app.cache

import android.os.Looper
import java.time.Clock
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ValidityCacheTest {
    /**
     * A Clock whose instant is whatever now holds, in UTC, so each invalidation lands on an exact
     * millisecond.
     */
    private class StepClock(var now: Long) : Clock() {
        override fun getZone(): ZoneId = ZoneOffset.UTC
        override fun withZone(zone: ZoneId): Clock = this
        override fun instant(): Instant = Instant.ofEpochMilli(now)
    }

    private val clock = StepClock(1_700_000_000_000L)
    private val cache = ValidityCache(clock)
    private var signals = 0
    /**
     * Collectors run on the main dispatcher, which Robolectric backs with the main looper that
     * invalidateAt idles.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    private fun invalidateAt(millis: Long) {
        clock.now = millis
        cache.invalidate()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun invalidateSignalsTheActiveCollectors() {
        scope.launch { cache.validityFlow.collect { signals++ } }
        invalidateAt(1_700_000_000_000L)
        assertEquals(1, signals)
        scope.cancel()
    }

    @Test
    fun invalidationsWithinTwoSecondsOfTheLastOneAreIgnored() {
        scope.launch { cache.validityFlow.collect { signals++ } }
        invalidateAt(1_700_000_000_000L)
        // This is 1,999 ms after the accepted invalidation, still inside the window, so no signal
        // is sent.
        invalidateAt(1_700_000_001_999L)
        assertEquals(1, signals)
        // Exactly 2,000 ms after the accepted one is let through, so the window ends at 2 seconds.
        invalidateAt(1_700_000_002_000L)
        assertEquals(2, signals)
        // the window counts from the last accepted invalidation, not from the ignored one
        invalidateAt(1_700_000_003_500L)
        // This is 1,500 ms after the accepted invalidation at the 2,000 mark, so it is ignored.
        assertEquals(2, signals)
        scope.cancel()
    }

    @Test
    fun aCollectorJoiningAfterTheSignalGetsNothing() {
        // The invalidation happens before any collector exists. The test expects the later
        // collector to receive nothing, so no signal is replayed.
        invalidateAt(1_700_000_000_000L)
        scope.launch { cache.validityFlow.collect { signals++ } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, signals)
        scope.cancel()
    }
}
