/*
 * Renders GoalIdleContent with an action that counts calls, then clicks the node tagged
 * NavigationBack. A count of exactly 1 shows one click runs the action once.
 */
package app.goal.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoalIdleContentTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theCloseButtonRunsTheAction() {
        var closed = 0
        compose.setContent { GoalIdleContent(action = { closed++ }) }
        compose.onNodeWithTag("NavigationBack").performClick()
        assertEquals(1, closed)
    }
}
