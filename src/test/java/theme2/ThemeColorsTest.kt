package theme2

import android.app.Activity
import colorscheme.ColorScheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeColorsTest {
    @Test
    fun colorsThePlayerStyleLeavesUnsetStayNull() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(ColorScheme(null, null, null, null), ThemeColors.createColorScheme(activity))
    }
}
