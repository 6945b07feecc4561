/*
 * Renders ActionButton with only a click callback, taps it by its label and checks that the
 * callback runs once.
 */
package app.ui.button

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsItsLabelAndRunsTheClick() {
        var clicks = 0
        // No label is passed, so "Action btn text" is the label ActionButton shows by default.
        compose.setContent { ActionButton(onClick = { clicks++ }) }
        compose.onNodeWithText("Action btn text").performClick()
        assertEquals(1, clicks)
    }
}
