/*
 * Checks ComponentId.joinKeys on fixed inputs.
 */
package app.ui.component

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ComponentIdTest {

    @Test
    fun keysAreTrimmedStrippedOfUnderscoresAndJoined() {
        // " a_b " is trimmed to "a_b" and its underscore removed to give "ab", which is then
        // joined with "c" by an underscore: "ab_c". "_x_" loses both underscores and gives "x".
        assertEquals("ab_c", ComponentId.joinKeys(" a_b ", "c"))
        assertEquals("x", ComponentId.joinKeys("_x_"))
    }
}
