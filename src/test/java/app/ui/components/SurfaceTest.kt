/*
 * Checks how Surface sets LocalContentColor for its content. A fill equal to one of the theme's
 * fills gives the matching on-colour, and any other fill keeps the content colour already
 * provided.
 */
package app.ui.components

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import app.ui.theme3.ColorTheme
import app.ui.theme3.ThemeLocals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SurfaceTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Each fill and each on-colour is distinct, so every recorded colour shows which pairing
     * applied.
     */
    private val theme = ColorTheme(background = Color.White, onBackground = Color.Black,
        highlightBackground = Color.Blue, onHighlight = Color.Yellow)

    @Test
    fun contentOnAThemeFillTakesTheMatchingColourAndOtherFillsKeepTheCurrentOne() {
        val seen = mutableMapOf<String, Color>()
        compose.setContent {
            CompositionLocalProvider(ThemeLocals.colorTheme provides theme, LocalContentColor provides Color.Red) {
                // With no colour argument the content should see onBackground, which is black, so
                // the default fill must equal the theme's background.
                Surface { seen["background"] = LocalContentColor.current }
                Surface(color = Color.Blue) { seen["highlight"] = LocalContentColor.current }
                // Green matches no theme fill, so the content should keep the red provided
                // outside.
                Surface(color = Color.Green) { seen["other"] = LocalContentColor.current }
            }
        }
        compose.waitForIdle()
        assertEquals(Color.Black, seen["background"])
        assertEquals(Color.Yellow, seen["highlight"])
        assertEquals(Color.Red, seen["other"])
    }
}
