/*
 * Renders the three button composables together and checks that labels show and that a disabled
 * button ignores taps. It also checks that getTextColorForBackground picks black text on light
 * fills and white text on dark ones.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.ui.color.getTextColorForBackground
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ButtonsTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun buttonsShowTheirLabelAndClickOnlyWhenEnabled() {
        // Each button adds a different power of ten, so the final sum shows which ones fired: 101
        // is 1 from PrimaryButton plus 100 from OutlinedButton, with no 10 from the disabled
        // ContainedButton.
        var clicks = 0
        compose.setContent {
            Column {
                PrimaryButton(onClick = { clicks++ }, modifier = Modifier.testTag("primary")) { Text("Order") }
                ContainedButton(onClick = { clicks += 10 }, modifier = Modifier.testTag("contained"), enabled = false) { Text("Pay") }
                OutlinedButton(onClick = { clicks += 100 }, modifier = Modifier.testTag("outlined")) { Text("Later") }
            }
        }
        compose.onNodeWithText("Order").assertExists()
        compose.onNodeWithTag("primary").assertIsEnabled().performClick()
        // The tap is still performed on the disabled button so that the sum at the end can prove
        // it was ignored.
        compose.onNodeWithTag("contained").assertIsNotEnabled().performClick()
        compose.onNodeWithTag("outlined").performClick()
        assertEquals(101, clicks)
    }

    @Test
    fun textOnABackgroundIsBlackOnLightAndWhiteOnDark() {
        assertEquals(Color.Black, getTextColorForBackground(Color.White))
        // A pale blue here and a mid blue below test values away from pure white and black: the
        // first should still count as light and the second as dark.
        assertEquals(Color.Black, getTextColorForBackground(Color(0xFFE8F1FA)))
        assertEquals(Color.White, getTextColorForBackground(Color.Black))
        assertEquals(Color.White, getTextColorForBackground(Color(0xFF0070C0)))
    }
}
