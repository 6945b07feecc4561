/*
 * Composes the banner for a SnackbarHostState and shows one success snackbar from a
 * LaunchedEffect. A paused test clock is stepped by hand to see the message shown while
 * showSnackbar is still waiting. The message must be gone once showSnackbar returns Dismissed.
 */
package app.delivery.ui

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.label.text.RawString
import app.settings.SnackbarData
import app.settings.SnackbarHostState
import app.settings.SnackbarResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The banner draws the host state's queued snackbar and, once its short duration runs out, dismisses it. */
@RunWith(RobolectricTestRunner::class)
class AvailabilityBannerContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheQueuedSnackbarUntilItsDurationEnds() {
        val state = SnackbarHostState()
        var result: SnackbarResult? = null
        // With auto-advance off, the clock moves only through advanceTimeBy, so both checks land
        // at fixed times.
        compose.mainClock.autoAdvance = false
        compose.setContent {
            // Invokes what AvailabilityBannerContent(state) returns, with a remembered material
            // SnackbarHostState.
            AvailabilityBannerContent(state)(remember { androidx.compose.material.SnackbarHostState() })
            // showSnackbar suspends until the snackbar ends, so result stays null until then.
            LaunchedEffect(Unit) { result = state.showSnackbar(SnackbarData.Success(RawString("Slot saved"))) }
        }
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("Slot saved").assertExists()
        // At 1000 ms the text is shown and showSnackbar has not yet returned.
        assertNull(result)

        compose.mainClock.advanceTimeBy(5_000)
        // At 6000 ms in total the duration has run out; waitForIdle lets the resumed effect store
        // its result before it is read.
        compose.waitForIdle()
        assertEquals(SnackbarResult.Dismissed, result)
        compose.onNodeWithText("Slot saved").assertDoesNotExist()
    }
}
