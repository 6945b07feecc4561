package ui.color

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A colour that can't be read gives transparent rather than an error. */
@RunWith(RobolectricTestRunner::class)
class ColorParserTest {
    @Test
    fun aBlankColourIsTransparent() {
        assertEquals(Color.TRANSPARENT, ColorParser.parseColorOrZero("  "))
    }
}
