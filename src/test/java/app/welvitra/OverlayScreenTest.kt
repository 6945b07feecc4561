/*
 * Composes OverlayContent below a 300 dp spacer with a 100 dp custom box as its content and reads
 * the offset state it writes.
 */
package app.welvitra

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The overlay's offset is measured within the floating content, not from the top of the screen. */
@RunWith(RobolectricTestRunner::class)
class OverlayScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun offsetIsHalfTheContentHeightWhereverTheContentSits() {
        val offset = mutableStateOf(0f)
        compose.setContent {
            Column {
                // Were the offset taken from the top of the screen, the spacer's 300 dp would show
                // up in it.
                Spacer(Modifier.height(300.dp))
                OverlayContent(Modifier, SheetContent.Custom { Box(Modifier.size(100.dp)) }, offset)
            }
        }
        compose.waitForIdle()
        // Half of the 100 dp box is 50 dp, converted to pixels at the test density, with one pixel
        // of tolerance.
        assertEquals(with(compose.density) { 50.dp.toPx() }, offset.value, 1f)
    }
}
