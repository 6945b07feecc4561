/*
 * Checks that ErrorMessageWithRetry renders the given message, and that tapping its button, found
 * by the button text, runs the retry callback.
 */
package app.compose.screens

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorMessageWithRetryTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheMessageAndRetriesOnTheButton() {
        var retries = 0
        compose.setContent { ErrorMessageWithRetry("No connection", "Try again") { retries++ } }
        compose.onNodeWithText("No connection").assertExists()
        compose.onNodeWithText("Try again").performClick()
        // Expecting 1 means one click gives one call and composing alone gives none.
        assertEquals(1, retries)
    }
}
