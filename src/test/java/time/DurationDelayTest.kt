/*
 * Measures in runTest's virtual time how long delay with a java.time.Duration suspends, so no real
 * time passes. Whole milliseconds are kept as they are. Part of a millisecond is dropped, but a
 * positive wait never drops to zero.
 */
package time

import java.time.Duration
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class)
class DurationDelayTest {
    private fun waited(d: Duration): Long {
        // -1 would show that the block never reached the assignment.
        var spent = -1L
        runTest {
            val start = currentTime
            delay(d)
            spent = currentTime - start
        }
        return spent
    }

    @Test
    fun durationsRoundToWholeMillisecondsAndASubMillisecondWaitStillSuspends() {
        assertEquals(1500L, waited(Duration.ofMillis(1500)))
        assertEquals(1L, waited(Duration.ofNanos(1)))
        // 2,999,999 ns is cut down to 2 ms, while 1 ns, which would be cut to 0, still waits 1 ms.
        assertEquals(2L, waited(Duration.ofNanos(2_999_999)))
    }

    @Test
    fun zeroAndNegativeDurationsDoNotWait() {
        assertEquals(0L, waited(Duration.ZERO))
        assertEquals(0L, waited(Duration.ofSeconds(-5)))
    }
}
