/*
 * Checks that SlotsTitle keeps its subtitle hidden until the title's clickable node is tapped,
 * after which the subtitle is displayed.
 */
package app.compose.renderers

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SlotsTitleTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aTapOnTheInfoIconShowsTheSubtitleInATooltip() {
        compose.setContent { SlotsTitle(title = "Delivery slots", subtitle = "Prices differ per slot") }
        compose.onNodeWithText("Prices differ per slot").assertDoesNotExist()
        // onNode requires exactly one node with a click action, so the test fails if the title
        // exposes more than one clickable node.
        compose.onNode(hasClickAction()).performClick()
        compose.onNodeWithText("Prices differ per slot").assertIsDisplayed()
    }
}
