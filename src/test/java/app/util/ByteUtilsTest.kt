package app.util

import com.google.android.gms.internal.ads.eY
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

/** Hex conversion both ways and the range removal. */
class ByteUtilsTest {

    @Test
    fun hexRoundTripsAndRejectsBadInput() {
        assertEquals("00ff7f", ByteUtils.toHex(byteArrayOf(0, -1, 127)))
        assertArrayEquals(byteArrayOf(0, -1, 127), ByteUtils.fromHex("00ff7f"))
        assertEquals(IllegalArgumentException::class.java, runCatching { ByteUtils.fromHex("abc") }.exceptionOrNull()?.javaClass)
        assertEquals(IllegalArgumentException::class.java, runCatching { ByteUtils.fromHex("zz") }.exceptionOrNull()?.javaClass)
    }

    @Test
    fun removeMatchingRangeDropsMatchesAfterTheRangeAndTheRange() {
        val list = mutableListOf(1, 2, 3, 4, 5, 6)
        ByteUtils.removeMatchingRange(list, eY<Int> { it % 2 == 0 }, 1, 3)
        assertEquals(listOf(1, 4, 5), list)
    }
}
