/*
 * Renders DialogHeader with a title and a close callback under a Compose test rule. It checks that
 * the title is on screen, then clicks the node described as "Close" and expects the callback to
 * run exactly once.
 */
package app.transactions

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dialogs' title bar: shows its title and reports a close click to the caller. */
@RunWith(RobolectricTestRunner::class)
class DialogHeaderTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTitleAndReportsClose() {
        var closes = 0
        // The trailing lambda is the close callback and counts its calls.
        compose.setContent { DialogHeader("Transfer stamps") { closes++ } }

        compose.onNodeWithText("Transfer stamps").assertIsDisplayed()
        compose.onNodeWithContentDescription("Close").performClick()
        assertEquals(1, closes)
    }
}
