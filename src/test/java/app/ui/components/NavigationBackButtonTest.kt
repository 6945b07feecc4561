/*
 * Checks that BackButton has a described icon and a clickable node described as NavigationBack,
 * and that a tap calls onBackPressed once.
 */
package app.ui.components

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationBackButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun backButtonIsNamedForAccessibilityAndGoesBack() {
        var backs = 0
        compose.setContent { BackButton(onBackPressed = { backs++ }) }
        // The icon's description is searched in the unmerged tree, while the tap on the next line
        // targets the node described as NavigationBack.
        compose.onNodeWithContentDescription("Back icon content content description text", useUnmergedTree = true).assertExists()
        compose.onNodeWithContentDescription("NavigationBack").performClick()
        assertEquals(1, backs)
    }
}
