/*
 * Checks that SnackbarStyler.styleText sets a letter spacing above 0 and below 0.5.
 */
package app.ui.style

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnackbarStylerTest {
    @Test
    fun `the snackbar text gets a letter spacing in ems, not pixels`() {
        val text = TextView(ApplicationProvider.getApplicationContext())
        SnackbarStyler.styleText(text)
        // TextView.letterSpacing is measured in ems, so a spacing given in pixels, 1 or more,
        // falls outside this range.
        assertTrue("letter spacing ${text.letterSpacing}", text.letterSpacing > 0f && text.letterSpacing < 0.5f)
    }
}
