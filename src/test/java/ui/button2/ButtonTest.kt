/*
 * Builds a ClickableLabelContent2 value with a click counter, renders it by invoking it inside
 * setContent, and checks that the "Save" node has a click action and that one click reaches the
 * lambda once.
 */
package ui.button2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun storedButtonShowsItsLabelAndClicks() {
        var clicks = 0
        val button = ClickableLabelContent2(
            "Save", Modifier, CardListItemContent.Primary, ActionRowComposable.Regular, ButtonStyle.Regular,
            LabelDecoration.None, true, MutableInteractionSource(), { clicks++ },
        )
        // The stored value is invoked as the composition's content.
        compose.setContent { button() }
        compose.onNodeWithText("Save").assertHasClickAction().performClick()
        // One performClick must give exactly one call.
        assertEquals(1, clicks)
    }
}
