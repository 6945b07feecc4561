/*
 * Composes SecondaryButton with only a Modifier and a click handler, finds it by a label the test
 * never passes in, so the text comes from the button itself, and checks that one tap runs the
 * handler exactly once.
 */
package app.productdetail

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecondaryButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsItsLabelAndClicks() {
        var clicks = 0
        compose.setContent { SecondaryButton(Modifier, onClick = { clicks++ }) }
        compose.onNodeWithText("Secondary button text").performClick()
        assertEquals(1, clicks)
    }
}
