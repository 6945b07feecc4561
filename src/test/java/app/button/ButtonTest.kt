/*
 * Renders two design-system buttons in one column that differ only in isClickable, then taps each
 * one by its tag. A shared counter shows which taps reached onClick.
 */
package app.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.dp
import button.colors.ButtonColors
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The design system's button surface: clicks only while clickable, found by its tag. */
@RunWith(RobolectricTestRunner::class)
class ButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun reportsClicksOnlyWhileClickable() {
        val colors = ButtonColors(Color.Blue, Color.White, Color.Blue, Color.White)
        var clicks = 0
        compose.setContent {
            Column {
                // Both buttons share the same onClick counter, so the final count alone shows
                // which taps got through.
                for ((tag, clickable) in listOf("pay" to true, "paid" to false)) {
                    // enabled is true for both buttons, so only isClickable separates them. A tap
                    // on "paid" must not reach onClick even though that button is enabled.
                    Button(
                        shape = RoundedCornerShape(8.dp),
                        colors = colors,
                        borderWidth = 0.dp,
                        enabled = true,
                        onClick = { clicks++ },
                        modifier = Modifier,
                        interactionSource = MutableInteractionSource(),
                        isClickable = clickable,
                        tag = tag,
                    ) { Text(tag) }
                }
            }
        }
        compose.onNodeWithTag("pay").performClick()
        compose.onNodeWithTag("paid").performClick()
        // One click in total: the "pay" tap is counted and the "paid" tap is ignored, although
        // performClick still finds that node by its tag.
        assertEquals(1, clicks)
    }
}
