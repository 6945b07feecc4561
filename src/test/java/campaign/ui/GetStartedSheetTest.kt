/*
 * Shows the sheet through showGetStartedSheet with one bullet, checks that the bullet's text is in
 * the tree, then clicks the button by its label. The recorded calls must read close, then start.
 */
package campaign.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.scratching.BelvaTraIntroductionViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The campaign's get-started sheet lists the introduction's bullets; its button closes the sheet, then starts. */
@RunWith(RobolectricTestRunner::class)
class GetStartedSheetTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun buttonClosesThenStarts() {
        val calls = mutableListOf<String>()
        val viewData = BelvaTraIntroductionViewData(RawString("Scratch and win"), RawString("Get started"), listOf(RawString("One card a week")))
        compose.setContent {
            // Both callbacks append to the same list, so the list keeps their order.
            showGetStartedSheet(viewData, onClose = { calls += "close" }, onGetStartedClick = { calls += "start" })
        }
        // assertExists fails unless a node with this exact text is shown.
        compose.onNodeWithText("One card a week").assertExists()
        compose.onNodeWithText("Get started").performClick()
        // Any work queued after the click has to run before the order is checked.
        compose.waitForIdle()
        assertEquals(listOf("close", "start"), calls)
    }
}
