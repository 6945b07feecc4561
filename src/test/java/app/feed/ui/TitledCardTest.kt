/*
 * Composes TitledCard with a plain Text body. The body is in the tree only when isExpanded is
 * true, and a click on the title calls onClick. Expansion is passed in by the caller, so the
 * collapsed test counts clicks and does not look for the body after a click.
 */
package app.feed.ui

import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product page's expandable card: the header hands the click to its caller; the body shows only when expanded. */
@RunWith(RobolectricTestRunner::class)
class TitledCardTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun collapsedCardHidesItsBodyAndReportsHeaderClicks() {
        var clicks = 0
        compose.setContent { TitledCard(title = "Storage", onClick = { clicks++ }, isExpanded = false) { Text("Keep cool") } }
        compose.onNodeWithText("Keep cool").assertDoesNotExist()
        compose.onNodeWithText("Storage").performClick()
        // Exactly one invocation: the click on the title reaches onClick once and is not repeated
        // or swallowed.
        assertEquals(1, clicks)
    }

    @Test
    fun expandedCardShowsItsBody() {
        compose.setContent { TitledCard(title = "Storage", onClick = {}, isExpanded = true) { Text("Keep cool") } }
        compose.onNodeWithText("Keep cool").assertExists()
    }
}
