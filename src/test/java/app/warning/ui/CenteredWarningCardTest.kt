/*
 * Composes CenteredWarningCard with the dismiss button hidden and checks its message, its button
 * and the click callback, once with a button URL and once without.
 */
package app.warning.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.version2.SupportWarning
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CenteredWarningCardTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheWarningAndOpensItsLink() {
        var opened = 0
        val warning = SupportWarning(buttonText = "Update", buttonUrl = "https://app.example/update", message = "This version is no longer supported")
        // The dismiss callback is a no-op; only onButtonClick is counted.
        compose.setContent { CenteredWarningCard(warning, showDismissButton = false, onButtonClick = { opened++ }, onDismissClick = {}) }
        compose.onNodeWithText("This version is no longer supported").assertIsDisplayed()
        compose.onNodeWithText("Update").performClick()
        assertEquals(1, opened)
    }

    @Test
    fun noButtonWithoutALink() {
        // Without buttonUrl the button is not composed even though buttonText is set, so the text
        // is absent from the tree, not just hidden.
        compose.setContent { CenteredWarningCard(SupportWarning(buttonText = "Update", message = "Old version"), false, {}, {}) }
        compose.onNodeWithText("Old version").assertIsDisplayed()
        compose.onNodeWithText("Update").assertDoesNotExist()
    }
}
