/*
 * Composes TitledButtonContent under BaseTheme for the extra-large screen size and checks that its
 * title is laid out at the headlineLarge font size of AhDesktopTypography.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import app.ui.typography.AhDesktopTypography
import app.windowsize.ScreenSize
import colortheme.ColorTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vO.BaseTheme

/** The design system's text styles, as a component reads them under the theme of a screen size. */
@RunWith(RobolectricTestRunner::class)
class TitledButtonContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theTitleTakesTheTypeScaleOfTheScreenSize() {
        compose.setContent {
            BaseTheme(ScreenSize.XLarge, ColorTheme.Light) {
                // TitledButtonContent returns content that takes a RowScope and is invoked here
                // with the Row's scope; every argument is null except the tag and the title text.
                Row { TitledButtonContent(null, null, null, "tag", "Pick-up point", null, null)(this) }
            }
        }
        val layouts = mutableListOf<TextLayoutResult>()
        // The GetTextLayoutResult action fills the list with the text's layout, and its input
        // style carries the font size actually used.
        compose.onNodeWithText("Pick-up point").fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        assertEquals(AhDesktopTypography.headlineLarge.fontSize, layouts[0].layoutInput.style.fontSize)
    }
}
