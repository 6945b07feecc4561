/*
 * Checks both visibility states of SearchTopBar. With isVisible true, the query text is on screen,
 * and each tap on the node described as NavigationBack calls onBackPressed once, counted in a
 * local. With isVisible false, no node with the query text exists in the tree at all, which is
 * more than being hidden.
 */
package ui2

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTopBarTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsTheQueryOnceVisibleAndGoesBack() {
        var backs = 0
        compose.setContent { SearchTopBar(query = "milk", isVisible = true, onBackPressed = { backs++ }) }
        compose.onNodeWithText("milk").assertIsDisplayed()
        compose.onNodeWithContentDescription("NavigationBack").performClick()
        assertEquals(1, backs)
    }

    @Test
    fun hidesTheQueryWhileNotVisible() {
        compose.setContent { SearchTopBar(query = "milk", isVisible = false, onBackPressed = {}) }
        compose.onNodeWithText("milk").assertDoesNotExist()
    }
}
