/*
 * Renders Checkbox with a text label and checks two things: clicking the label flips the value
 * through onCheckedChange, and a disabled box reports no change.
 */
package checkbox

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
class CheckboxTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun aClickTogglesTheCheckedValue() {
        // Compose state, so the callback's assignment recomposes the box with the new value; a
        // plain var would keep passing false, and the second click would report true again.
        var checked by mutableStateOf(false)
        compose.setContent {
            Checkbox(checked, Modifier, label = "Accept", type = CheckboxType.Regular, onCheckedChange = { checked = it })
        }
        compose.onNodeWithText("Accept").performClick()
        // A click on the label text counts as a click on the box.
        assertEquals(true, checked)
        compose.onNodeWithText("Accept").performClick()
        assertEquals(false, checked)
    }

    @Test
    fun aDisabledBoxTakesNoClick() {
        var changes = 0
        compose.setContent {
            // Disabled with the Discount type; the test shows the click is ignored, not reported.
            Checkbox(false, Modifier, label = "Accept", type = CheckboxType.Discount, enabled = false, onCheckedChange = { changes++ })
        }
        compose.onNodeWithText("Accept").performClick()
        // Zero means onCheckedChange was never called.
        assertEquals(0, changes)
    }
}
