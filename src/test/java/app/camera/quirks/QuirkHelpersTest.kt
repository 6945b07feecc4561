package app.camera.quirks

import com.google.android.gms.internal.ads.L70
import com.google.android.gms.internal.ads.SZ
import com.google.android.gms.internal.ads.TZ
import com.google.android.gms.internal.ads.eY
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The modules' own rules: byte escaping, range packing, shingles, set filters and lenient messages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuirkHelpersTest {

    @Test
    fun escapesQuotesControlsAndNonPrintableBytes() {
        assertEquals("a\\\"\\n\\310", ByteEscaper.escapeBytes(L70(byteArrayOf('a'.code.toByte(), 34, 10, 200.toByte()))))
    }

    @Test
    fun packsRangesAndBuildsShingles() {
        assertEquals(0x0000000100000002L, CollectionUtils.packRange(1, 2))
        assertEquals("a b", CollectionUtils.shingle(arrayOf("a", "b", "c"), 0, 2))
        assertEquals("", CollectionUtils.shingle(arrayOf("a"), 0, 2))
        assertEquals(8L, CollectionUtils.modPow(3, 2))
    }

    @Test
    fun filteringAFilteredSetCombinesThePredicates() {
        val filtered = CollectionUtils.filterSet(sortedSetOf(1, 2, 3, 4, 6), eY<Int> { it % 2 == 0 })
        val twice = CollectionUtils.filterSet(filtered, eY<Int> { it > 2 })
        assertTrue(twice is TZ<*>)
        assertEquals(setOf(4, 6), twice.toSet())
        assertEquals(setOf(2, 4, 6), (CollectionUtils.filterSet(hashSetOf(1, 2, 4, 6), eY<Int> { it % 2 == 0 }) as SZ<*>).toSet())
    }

    @Test
    fun checkStateFillsThePlaceholder() {
        val message = runCatching { ProviderCompat.checkState(false, "bad %s here", 7) }.exceptionOrNull()?.message
        assertEquals("bad 7 here", message)
    }
}
