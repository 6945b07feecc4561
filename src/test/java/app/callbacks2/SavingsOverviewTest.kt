/*
 * Renders SavingsOverview with a hidden celebration at a medium screen size, then taps one tab by
 * its visible title. The tab callback must receive that same title.
 */
package app.callbacks2

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.state.CelebrationState
import app.ui.theme3.ThemeLocals
import app.windowsize.ScreenSize
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavingsOverviewTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun clickingATabReportsItsTitle() {
        val clicked = mutableListOf<String>()
        compose.setContent {
            // ThemeLocals.screenSize is provided around the content, which fixes the layout to the
            // Medium size.
            CompositionLocalProvider(ThemeLocals.screenSize provides ScreenSize.Medium) {
                // The fourth argument collects tab clicks. The other lambdas are no-ops.
                SavingsOverview(CelebrationState.Hidden, true, false, { clicked += it }, {}, {}, {}, {}, {}, {}, {})
            }
        }
        compose.onNodeWithText("Dorvi rel screen title text 2").performClick()
        assertEquals(listOf("Dorvi rel screen title text 2"), clicked)
    }
}
