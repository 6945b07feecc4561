/*
 * Renders showDateMessage with TodayLocalHolder.local set to false, then checks that a given text
 * is displayed and that a null text adds no node with that content.
 */
package app.ui.components

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import app.design.utils.TodayLocalHolder
import app.label.text.RawString
import androidx.compose.runtime.CompositionLocalProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateMessageSectionTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheMessageUnderTheAnimation() {
        compose.setContent {
            // Both tests provide false for this local, so the two cases compose under the same
            // setting and differ only in text.
            CompositionLocalProvider(TodayLocalHolder.local provides false) {
                showDateMessage(text = RawString("Loading your offers"))
            }
        }
        compose.onNodeWithText("Loading your offers").assertIsDisplayed()
    }

    @Test
    fun aNullTextShowsOnlyTheAnimation() {
        compose.setContent {
            CompositionLocalProvider(TodayLocalHolder.local provides false) {
                showDateMessage(text = null)
            }
        }
        // A null text is expected to leave no node carrying this literal, so the match count must
        // be zero.
        assertEquals(0, compose.onAllNodesWithText("Date message section text").fetchSemanticsNodes().size)
    }
}
