/*
 * Shows one message through NotificationSnackbar while advancing the test clock by hand, and
 * checks the text appears, is recorded once and is gone after the time passes.
 */
package app.slot.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A failed slot choice shows its message once, and it goes when its time is up. */
@RunWith(RobolectricTestRunner::class)
class NotificationSnackbarTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aMessageIsShownOnceAndLeaves() {
        val host = SnackbarHostState()
        val shown = mutableListOf<String>()
        compose.setContent {
            NotificationSnackbar(host)
            LaunchedEffect(Unit) { host.showSnackbar("Slot niet gekozen") }
            // Keyed on the current snackbar data, this effect runs once per snackbar shown, not on
            // every recomposition, so the list counts showings.
            host.currentSnackbarData?.let { LaunchedEffect(it) { shown += it.message } }
        }
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("Slot niet gekozen").assertExists()
        // Twenty more seconds outlast the snackbar's display time, after which showSnackbar
        // returns and the data is cleared.
        compose.mainClock.advanceTimeBy(20_000)
        compose.waitForIdle()
        assertNull(host.currentSnackbarData)
        assertEquals(listOf("Slot niet gekozen"), shown)
    }
}
