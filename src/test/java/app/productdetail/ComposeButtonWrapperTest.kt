/*
 * Tests that ComposeButtonWrapper, called directly with the current composer, draws the secondary
 * button and passes a tap on to the click action it was given.
 */
package app.productdetail

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The secondary button's restart lambda redraws the button with the click action it holds. */
@RunWith(RobolectricTestRunner::class)
class ComposeButtonWrapperTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theReplayedButtonReportsItsTap() {
        var clicks = 0
        // 0 is the first argument; the final currentComposer and 0 are the composer and the
        // changed flags given to the restart lambda.
        compose.setContent { ComposeButtonWrapper(0, Modifier, { clicks++ }).invoke(currentComposer, 0) }
        // The test finds the button by its label "Secondary button text".
        compose.onNodeWithText("Secondary button text").performClick()
        // One tap must run the action exactly once.
        assertEquals(1, clicks)
    }
}
