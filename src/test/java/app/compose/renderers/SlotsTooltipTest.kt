/*
 * Checks that SlotsTooltip shows its text and calls onDismiss once when that text is tapped.
 */
package app.compose.renderers

import androidx.compose.foundation.layout.Box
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
class SlotsTooltipTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheSubtitleAndATapDismissesIt() {
        var dismissed = 0
        compose.setContent {
            // The tooltip is rendered inside a Box as its parent layout.
            Box { SlotsTooltip("Pick a slot before noon", onDismiss = { dismissed++ }) }
        }
        compose.onNodeWithText("Pick a slot before noon").assertIsDisplayed().performClick()
        // runOnIdle reads the count after the click is processed; a second call for one tap would
        // fail it.
        compose.runOnIdle { assertEquals(1, dismissed) }
    }
}
