/*
 * Renders ErrorState for two failure types and checks the texts it shows and which callback a
 * click reaches.
 */
package app.slot.timeslots

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.slots2.SlotsState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The slot selector's error state says why no slots show; only an unknown address sends the user to the account data. */
@RunWith(RobolectricTestRunner::class)
class SlotSelectorErrorComposablesTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aTrippedCircuitBreakerShowsTheTechnicalProblemMessage() {
        compose.setContent {
            // Both callbacks are no-ops here, as only the shown texts are checked.
            ErrorState(SlotsState.Failure.CircuitBreaker, onAccountDataChange = {}, onReloadSlots = {})
        }
        compose.onNodeWithText("Tech problems").assertExists()
        compose.onNodeWithText("Delivery date unavailable").assertExists()
    }

    @Test
    fun anUnknownAddressLeadsToTheAccountDataNotToAReload() {
        var accountData = 0
        var reloads = 0
        compose.setContent {
            ErrorState(SlotsState.Failure.UnrecognizedAddress, onAccountDataChange = { accountData++ }, onReloadSlots = { reloads++ })
        }
        compose.onNodeWithText("Address not found title").assertExists()
        // useUnmergedTree finds the text node itself even when its semantics are merged into a
        // clickable parent, and the click still reaches the handler.
        compose.onNodeWithText("Slots address check account data", useUnmergedTree = true).performClick()
        // Comparing the two counters as a pair checks in one assertion that the account-data
        // callback ran once and the reload never ran.
        assertEquals(1 to 0, accountData to reloads)
    }
}
