/*
 * Builds a XingSeekMap from a table that spreads 25,600 data bytes evenly over 10 s, then maps in
 * both directions. A map without a table shows the fallback: no seeking, and positions just past
 * the header frame.
 */
package media.seek

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class XingSeekMapTest {
    // Entry i at i * 256 / 100: data laid out evenly over the duration.
    private val table = LongArray(100) { it * 256L / 100 }
    /**
     * The arguments are data start 1000, a header frame of 100 bytes, 10,000,000 µs of duration,
     * 25,600 bytes of data, and the table.
     */
    private val map = XingSeekMap(1000, 100, 10_000_000, 25_600, table)

    @Test
    fun timeAndPositionMapBothWaysThroughTheTable() {
        // 5 s is half the duration, so the lookup uses entry 50 = 128. 128/256 × 25,600 = 12,800
        // bytes past the start.
        val half = map.getSeekPoints(5_000_000).first
        assertEquals(5_000_000, half.timeUs)
        assertEquals(1000 + 12_800L, half.position)
        assertEquals(5_000_000.0, map.getTimeUs(1000 + 12_800L).toDouble(), 100_000.0)
        assertEquals(0L, map.getTimeUs(1000 + 50L))
        assertEquals(1000 + 25_600L, map.getDataEndPosition())
    }

    @Test
    fun withoutTableEverySeekLandsPastTheHeaderFrame() {
        // With a data size of -1 and no table, every seek lands at 1000 + 100 and the data end is
        // unknown.
        val plain = XingSeekMap(1000, 100, 10_000_000, -1, null)
        assertFalse(plain.isSeekable)
        assertEquals(1100L, plain.getSeekPoints(3_000_000).first.position)
        assertEquals(-1L, plain.getDataEndPosition())
    }
}
