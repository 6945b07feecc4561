/*
 * Composes AppBar with a fixed title and a back callback that counts presses, then checks what the
 * bar shows when visible and when hidden, and that one click on a back arrow reaches the callback
 * once.
 */
package app.welvitra

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopAppBarTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Counts onBackPressed calls. JUnit builds a new instance for each test, so every test starts
     * at zero.
     */
    private var backs = 0

    private fun show(visible: Boolean) = compose.setContent {
        AppBar(appBarTitle = AppBarTitle.DefaultTitle(AnnotatedString("Offers")), visible = visible,
            onSizeChanged = {}, onBackPressed = { backs++ })
    }

    @Test
    fun visibleBarShowsTheTitleAndItsArrowGoesBack() {
        show(visible = true)
        compose.onNodeWithText("Offers").assertIsDisplayed()
        // Clicks the second node described as NavigationBack, so the visible bar must expose at
        // least two such nodes.
        compose.onAllNodesWithContentDescription("NavigationBack")[1].performClick()
        assertEquals(1, backs)
    }

    @Test
    fun hiddenBarKeepsOnlyTheBackArrow() {
        show(visible = false)
        compose.onNodeWithText("Offers").assertDoesNotExist()
        compose.onAllNodesWithContentDescription("NavigationBack")[0].performClick()
        assertEquals(1, backs)
    }
}
