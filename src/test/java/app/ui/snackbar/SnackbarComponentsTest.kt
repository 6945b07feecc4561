/*
 * Shows an Indefinite snackbar through SnackbarComponents.SnackbarHost. It checks that the message
 * stays until the host's only clickable node, expected to be the dismiss icon, is tapped.
 * showSnackbar then returns Dismissed and the message leaves the tree.
 */
package app.ui.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SnackbarComponentsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun hostShowsTheMessageUntilItsIconDismissesIt() {
        val state = SnackbarHostState()
        var result: SnackbarResult? = null
        compose.setContent {
            SnackbarComponents.SnackbarHost(state)
            // showSnackbar suspends until the snackbar closes. Indefinite stops it from timing
            // out, so result stays null until the tap.
            LaunchedEffect(Unit) { result = state.showSnackbar("Saved", duration = SnackbarDuration.Indefinite) }
        }
        compose.onNodeWithText("Saved").assertIsDisplayed()
        // onNode fails unless exactly one node has a click action.
        compose.onNode(hasClickAction()).performClick()
        compose.waitForIdle()
        assertEquals(SnackbarResult.Dismissed, result)
        compose.onNodeWithText("Saved").assertDoesNotExist()
    }
}
