/*
 * Checks that ClickableIconButton exposes isSelected as the selected state in semantics, and that
 * a button with isEnabled false does not run its onClick.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClickableIconButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun showsItsSelectionAndIgnoresClicksWhenDisabled() {
        // The enabled button adds 1 and the disabled one adds 10, so a total of 1 shows that only
        // the enabled tap counted.
        var clicks = 0
        compose.setContent {
            Column {
                ClickableIconButton(isSelected = true, onClick = { clicks++ }, modifier = Modifier.testTag("on"))
                ClickableIconButton(isSelected = false, onClick = { clicks += 10 }, isEnabled = false, modifier = Modifier.testTag("off"))
            }
        }
        compose.onNodeWithTag("on").assertIsSelected().performClick()
        // The disabled button is tapped anyway so the counter can show that the tap was ignored.
        compose.onNodeWithTag("off").assertIsNotSelected().performClick()
        assertEquals(1, clicks)
    }
}
