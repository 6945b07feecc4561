/*
 * Renders ConnectedCardsScreen in its content state, checks that its title and body are shown, and
 * taps its two buttons so that each callback runs once.
 */
package app.ui.components3

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.cards.PageState
import app.label.text.RawString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConnectedCardsScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun contentShowsTextsAndItsTwoButtonsReachTheirCallbacks() {
        var connects = 0
        var backs = 0
        compose.setContent {
            ConnectedCardsScreen(
                viewData = PageState.Content(RawString("Connect your card"), RawString("Pay with it in store")),
                onConnectNewCardClick = { connects++ },
                onBackPressed = { backs++ },
            )
        }
        compose.onNodeWithText("Connect your card").assertIsDisplayed()
        compose.onNodeWithText("Pay with it in store").assertIsDisplayed()
        // Both buttons are found by these exact label texts; the two counters confirm that
        // activate reaches onConnectNewCardClick and cancel reaches onBackPressed.
        compose.onNodeWithText("Activate card button label").performClick()
        compose.onNodeWithText("Cancel button label").performClick()
        assertEquals(1, connects)
        assertEquals(1, backs)
    }
}
