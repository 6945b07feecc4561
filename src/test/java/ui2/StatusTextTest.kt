/*
 * Checks that StatusText takes its padding from ThemeLocals.spacings rather than a fixed value.
 * The test provides its own Spacings of 40 dp and measures a tagged Box wrapped around the text.
 */
package ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertHeightIsAtLeast
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import app.ui.theme3.Spacings
import app.ui.theme3.ThemeLocals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusTextTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheStatusPaddedByTheThemesPadding() {
        compose.setContent {
            CompositionLocalProvider(ThemeLocals.spacings provides Spacings(padding = 40.dp)) {
                // The Box's height is the padded text's height. With 40 dp above and 40 dp below,
                // it must reach at least 80 dp whatever the text's own line height is.
                Box(Modifier.testTag("status")) { StatusText("Out of stock") }
            }
        }
        // The padding sits outside the text, on every side.
        compose.onNodeWithTag("status").assertHeightIsAtLeast(80.dp)
    }
}
