/*
 * Renders ConfirmCancelContent with two counting callbacks, checks that the title text is
 * displayed, then taps the confirm text and the cancel text in turn.
 */
package unnamed

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfirmCancelContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun confirmAndCancelCallBack() {
        var confirmed = 0
        var cancelled = 0
        compose.setContent { ConfirmCancelContent(onConfirmClicked = { confirmed++ }, onCancelClicked = { cancelled++ }) }
        compose.onNodeWithText("Allow app permission notifications title").assertIsDisplayed()
        compose.onNodeWithText("Common ok").performClick()
        // Comparing the counts as one pair checks both at once. After the confirm tap it must be 1
        // to 0, so confirming did not fire the cancel callback. After the cancel tap it must be 1
        // to 1.
        assertEquals(1 to 0, confirmed to cancelled)
        compose.onNodeWithText("Mini app cancel").performClick()
        assertEquals(1 to 1, confirmed to cancelled)
    }
}
