/*
 * Checks that showButton renders both the message and the button label from
 * MessageWithButtonViewData, and that a tap on the button calls the click callback once.
 */
package app.compose.actions2

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.order.viewdata.MessageWithButtonViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShowButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun messageAndItsButtonShowAndTheButtonClicks() {
        var clicks = 0
        compose.setContent {
            showButton(MessageWithButtonViewData(RawString("No orders yet"), RawString("Shop now")), { clicks++ })
        }
        // The message is only checked to exist and is never clicked, so clicks counts button taps
        // alone.
        compose.onNodeWithText("No orders yet").assertExists()
        compose.onNodeWithText("Shop now").performClick()
        assertEquals(1, clicks)
    }
}
