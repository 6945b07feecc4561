/*
 * Shows Tooltip in a Box with its visibility held in snapshot state, so the dismissal callback can
 * hide it the way a caller would. It checks that one tap reports one dismissal and that the
 * tooltip leaves the tree afterwards.
 */
package app.stamps.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tooltip.TooltipPosition

@RunWith(RobolectricTestRunner::class)
class StampsTooltipTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aTapReportsTheDismissalAndTheTooltipFadesOutWhenTheCallerHidesIt() {
        var dismissed = 0
        // Because visible is snapshot state, setting it inside the callback recomposes the Tooltip
        // with false.
        var visible by mutableStateOf(true)
        compose.setContent {
            Box {
                Tooltip("Collect 10 stamps", visible, TooltipPosition.Top, null) {
                    dismissed++
                    visible = false
                }
            }
        }
        compose.onNodeWithText("Collect 10 stamps").assertIsDisplayed().performClick()
        // The rule's automatically advancing clock lets the fade-out finish, after which the text
        // is gone from the tree.
        compose.waitForIdle()
        compose.onNodeWithText("Collect 10 stamps").assertDoesNotExist()
        assertEquals(1, dismissed)
    }
}
