/*
 * Renders ErrorView through a Compose test rule under Robolectric and checks that its open-failed
 * text is displayed.
 */
package app.logging

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoggingUtilsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun errorViewShowsTheOpenFailedBanner() {
        compose.setContent { ErrorView() }
        compose.onNodeWithText("Open failed error").assertIsDisplayed()
    }
}
