/*
 * Renders a ContainedButton whose content is the holder's shared textButtonContent, finds it by
 * its label and checks that one click reaches the onClick counter exactly once.
 */
package app.actions

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.components.ContainedButton
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sponsored lane's header button shows the shared lane label and clicks through it. */
@RunWith(RobolectricTestRunner::class)
class AppieTextButtonHolderTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun laneButtonShowsItsLabel() {
        var clicks = 0
        compose.setContent {
            ContainedButton(onClick = { clicks++ }, content = AppieTextButtonHolder.textButtonContent)
        }
        // The label is matched as literal text, so any change to the text inside textButtonContent
        // breaks this lookup.
        compose.onNodeWithText("Ads product lane button").performClick()
        assertEquals(1, clicks)
    }
}
