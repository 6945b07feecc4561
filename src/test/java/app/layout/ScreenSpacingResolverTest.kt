/*
 * Checks the displayLarge style that ScreenSpacingResolver returns for Small, Large and XLarge
 * screens.
 */
package app.layout

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.windowsize.ScreenSize
import org.junit.Assert.assertEquals
import org.junit.Test

class ScreenSpacingResolverTest {

    @Test
    fun eachScreenSizeReadsItsOwnColumnOfTheTierTable() {
        // displayLarge: tier 1 (mobile), 2 (tablet), 3 (desktop); gap is the size, span the line height.
        val mobile = ScreenSpacingResolver.resolveSpacing(ScreenSize.Small).displayLarge
        assertEquals(32.sp, mobile.fontSize)
        assertEquals(40.sp, mobile.lineHeight)
        // Only the mobile style has its line height and weight checked; the other sizes check font
        // size alone.
        assertEquals(FontWeight.Bold, mobile.fontWeight)
        // Large reads the tablet column.
        assertEquals(40.sp, ScreenSpacingResolver.resolveSpacing(ScreenSize.Large).displayLarge.fontSize)
        assertEquals(48.sp, ScreenSpacingResolver.resolveSpacing(ScreenSize.XLarge).displayLarge.fontSize)
    }
}
