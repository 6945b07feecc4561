/*
 * Renders GiftingStateTitle in a Compose test rule, with a fixed title and callbacks that write to
 * events. Each test clicks the node described as Close. The events then show which callback fired
 * and, on the error state, the text it received.
 */
package app.gifting.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.gifting.GiftingState.ErrorScreen
import app.label.text.RawString
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The gifting title bar's close button dismisses, except on the error state, where it hands on the error message. */
@RunWith(RobolectricTestRunner::class)
class GiftingStateTitleTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Records callbacks in order. An onValueChanged call is stored with the prefix message:, and a
     * dismiss as dismiss.
     */
    private val events = mutableListOf<String>()

    private fun show(state: GiftingState) {
        compose.setContent {
            GiftingStateTitle(
                state = state,
                title = "Share stamps",
                onValueChanged = { events += "message:$it" },
                onDismiss = { events += "dismiss" },
            )
        }
    }

    @Test
    fun closeDismissesWhenThereIsNoError() {
        // LoadingState serves as a state without an error.
        show(GiftingState.LoadingState)
        compose.onNodeWithText("Share stamps").assertExists()
        compose.onNodeWithContentDescription("Close").performClick()
        assertEquals(listOf("dismiss"), events)
    }

    @Test
    fun closeOnTheErrorStateHandsOnTheResolvedErrorMessage() {
        // Message and description use the same resource, so the test checks only that the message
        // is resolved to text.
        val error = ErrorScreen(
            campaignName = RawString("Campaign"),
            stampImageUrl = null,
            errorMessage = ResourceString(R.string.gifting_title),
            errorDescription = ResourceString(R.string.gifting_title),
            showRetry = false,
        )
        show(GiftingState.ErrorState(error))
        compose.onNodeWithContentDescription("Close").performClick()
        // Only the resolved message is recorded. No dismiss entry follows it.
        assertEquals(listOf("message:Gifting title"), events)
    }
}
