/*
 * Checks that showViewDataText shows a resolved RawString, and that scaleTextStyle caps how far
 * text grows under a large font scale. Both styles are captured during composition and read after
 * waitForIdle.
 */
package app.compose.wrappers

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.sp
import app.design.utils.scaleTextStyle
import app.label.text.RawString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TextSectionsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun viewDataTextShowsTheResolvedText() {
        compose.setContent { showViewDataText(RawString("Opening hours")) }
        compose.onNodeWithText("Opening hours").assertExists()
    }

    @Test
    fun textStylesFollowTheFontScaleOnlyUpToTheirCap() {
        val style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp)
        var large: TextStyle? = null
        var normal: TextStyle? = null
        compose.setContent {
            // A font scale of 2 is above the 1.2 cap, so the style is shrunk to cancel the part of
            // the scale beyond the cap.
            CompositionLocalProvider(LocalDensity provides Density(1f, fontScale = 2f)) { large = scaleTextStyle(style, 1.2f) }
            // A font scale of 1 is under the 1.2 cap, so the style comes back equal to the input.
            CompositionLocalProvider(LocalDensity provides Density(1f, fontScale = 1f)) { normal = scaleTextStyle(style, 1.2f) }
        }
        compose.waitForIdle()
        // At twice the font size the text is drawn as at 1.2 times: 16 / 2 * 1.2 = 9.6sp.
        assertEquals(9.6f, large!!.fontSize.value, 0.001f)
        // The line height is scaled the same way: 20 / 2 * 1.2 = 12sp.
        assertEquals(12f, large!!.lineHeight.value, 0.001f)
        assertEquals(style, normal)
    }
}
