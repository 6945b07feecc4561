/*
 * Checks that SharedPreferencesDctOrdersTotalRepository keeps totals for only the ten most recent
 * order ids, backed by real preferences under Robolectric.
 */
package dct

import app.preferences2.AppPreferences
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The order totals kept for the last ten orders. */
@RunWith(RobolectricTestRunner::class)
class SharedPreferencesDctOrdersTotalRepositoryTest {

    @Test
    fun onlyTheLastTenTotalsAreKept() = runBlocking {
        // Twelve totals are stored for order ids 1 to 12, in ascending order.
        val repository = SharedPreferencesDctOrdersTotalRepository(AppPreferences(RuntimeEnvironment.getApplication()))
        (1L..12L).forEach { repository.putTotalPrice(it, BigDecimal("12.50")) }

        // With a limit of ten, the two earliest ids, 1 and 2, are expected to be dropped.
        assertNull(repository.getTotalPrice(1L))
        assertNull(repository.getTotalPrice(2L))
        // Id 3 is the oldest of the ten kept, so its total reads back.
        assertEquals(BigDecimal("12.50"), repository.getTotalPrice(3L))
    }
}
