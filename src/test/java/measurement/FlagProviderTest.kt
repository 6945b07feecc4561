/*
 * Checks each level at its threshold and just below it: level 1 passes from 1, level 2 passes from
 * 2, and a negative value fails.
 */
package measurement

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FlagProviderTest {

    @Test
    fun eachLevelPassesFromItsThresholdUpwards() {
        assertFalse(FlagProvider.isAtLeastLevel1(0))
        assertTrue(FlagProvider.isAtLeastLevel1(1))
        assertFalse(FlagProvider.isAtLeastLevel2(1))
        assertTrue(FlagProvider.isAtLeastLevel2(2))
        assertFalse(FlagProvider.isAtLeastLevel2(-3))
    }
}
