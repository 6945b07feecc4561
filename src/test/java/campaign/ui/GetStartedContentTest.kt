/*
 * Renders the composable that GetStartedContent returns and clicks the node with content
 * description "NavigationBack". One click must call onDismiss exactly once.
 */
package campaign.ui

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The campaign's loading top bar: its back button dismisses. */
@RunWith(RobolectricTestRunner::class)
class GetStartedContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun backButtonDismisses() {
        var dismissed = 0
        compose.setContent {
            GetStartedContent(onDismiss = { dismissed++ })(currentComposer, 0)
        }
        compose.onNodeWithContentDescription("NavigationBack").performClick()
        // Exactly one click, so exactly one dismissal.
        assertEquals(1, dismissed)
    }
}
