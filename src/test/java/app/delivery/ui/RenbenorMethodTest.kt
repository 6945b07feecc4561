/*
 * Composes one RenbenorMethod row from view data whose editable flag lives in Compose state, and
 * finds the row by its content description. A click must reach the callback while the row is
 * editable. No click action may remain once the flag is turned off.
 */
package app.delivery.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertHasNoClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import renbenor.RenbenorMethodViewData

@RunWith(RobolectricTestRunner::class)
class RenbenorMethodTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Only editable varies; the fixed content description is how the test finds the row.
     */
    private fun method(editable: Boolean) = RenbenorMethodViewData(
        icon = R.drawable.ic_24_navigation_next_medium,
        label = RawString("Delivery"),
        contentDescription = RawString("Change delivery method"),
        editable = editable,
    )

    @Test
    fun onlyAnEditableMethodRowReportsClicks() {
        var clicks = 0
        // Held in mutableStateOf, so changing it recomposes the row with new view data.
        var editable by mutableStateOf(true)
        compose.setContent { RenbenorMethod(method(editable), { clicks++ }, Modifier) }
        compose.onNodeWithContentDescription("Change delivery method").performClick()
        assertEquals(1, clicks)

        editable = false
        // The test rule waits for the recomposition before this lookup, so the row is checked in
        // its non-editable state.
        compose.onNodeWithContentDescription("Change delivery method").assertHasNoClickAction()
    }
}
