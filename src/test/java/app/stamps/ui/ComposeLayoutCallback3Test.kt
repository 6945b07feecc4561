/*
 * Invokes the ComposeLayoutCallback3 restart lambda directly inside setContent, passing the
 * current composer, so the stamp card is drawn from the string and drawable resources it holds.
 * The test then finds both resolved strings and taps the card's single clickable node.
 */
package app.stamps.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stamp card's restart lambda redraws the card with its label and description; the card reports the tap. */
@RunWith(RobolectricTestRunner::class)
class ComposeLayoutCallback3Test {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theReplayedCardShowsItsTextsAndReportsTheTap() {
        var clicks = 0
        compose.setContent {
            ComposeLayoutCallback3(
                R.string.tech_problems, R.string.delivery_date_unavailable, R.drawable.ic_color_tint_painter,
                { clicks++ }, PaddingValues(), Modifier, 0, 0,
            ).invoke(currentComposer, 0)
        }
        // These are the resolved values of R.string.tech_problems and
        // R.string.delivery_date_unavailable.
        compose.onNodeWithText("Tech problems", useUnmergedTree = true).assertExists()
        compose.onNodeWithText("Delivery date unavailable", useUnmergedTree = true).assertExists()
        compose.onNode(hasClickAction()).performClick()
        // One tap gives exactly one callback call.
        assertEquals(1, clicks)
    }
}
