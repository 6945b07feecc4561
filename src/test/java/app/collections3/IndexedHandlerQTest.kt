/*
 * Checks that invoking an IndexedHandlerQ on an Alternative listener calls onBandwidthSample with
 * the count, timeout and holder it was built with.
 */
package app.collections3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The bandwidth sample event hands its count, timeout and stored holder to the listener. */
class IndexedHandlerQTest {

    @Test
    fun deliversTheSampleWithTheStoredHolder() {
        val holder = object : Alternative.Holder {}
        var received: Triple<Int, Long, Alternative.Holder>? = null
        val listener = object : Alternative {
            override fun onBandwidthSample(count: Int, timeout: Long, holder: Alternative.Holder) {
                received = Triple(count, timeout, holder)
            }

            // Alternative requires onDiscontinuity, so it is given an empty body here.
            override fun onDiscontinuity(reason: Int) {}
        }

        // The arguments are the holder, count 3, timeout 250 and 99; the fourth value, 99, is not
        // among the three the listener receives.
        IndexedHandlerQ(holder, 3, 250L, 99L).invoke(listener)

        assertEquals(3, received!!.first)
        assertEquals(250L, received!!.second)
        assertSame(holder, received!!.third)
    }
}
