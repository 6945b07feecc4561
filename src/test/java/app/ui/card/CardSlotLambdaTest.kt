/*
 * Composes a CardSlotLambda's content for a given button state and checks how clicks reach its
 * callback. An enabled button shows its text and takes a click, while a loading one takes none.
 */
package app.ui.card

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertHasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.ui.discount.ButtonState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CardSlotLambdaTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun cardDiscountButtonShowsItsTextAndClicks() {
        var clicks = 0
        val slot = CardSlotLambda(Modifier, ButtonState.Enabled(RawString("Activate")), { clicks++ })
        // invoke() composes the slot's content inside setContent.
        compose.setContent { slot.invoke() }
        // The text node itself carries the click action.
        compose.onNodeWithText("Activate").assertHasClickAction().performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun loadingButtonTakesNoClick() {
        var clicks = 0
        val slot = CardSlotLambda(Modifier, ButtonState.Loading, { clicks++ })
        compose.setContent { slot.invoke() }
        // Clicking the root lands at its centre, and with ButtonState.Loading the callback does
        // not run.
        compose.onRoot().performClick()
        assertEquals(0, clicks)
    }
}
