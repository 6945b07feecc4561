/*
 * Composes renderTip for an address with a highlight hint and an icon-and-pointer tooltip, checks
 * that the address and notice texts appear, and clicks the link to see the hint handed back.
 */
package app.tooltip2

import address.Address2
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TipViewTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun addressShowsNoticeAndLinkHandsBackItsHint() {
        val clicked = mutableListOf<Address2.Hint>()
        val address = Address2(
            RawString("Street 1, Town"),
            Address2.Hint.Highlight,
            Address2.Tooltip("Slot notice", Address2.Tooltip.Style.IconAndPointer),
        )
        compose.setContent { renderTip(address, { clicked += it }) }
        compose.onNodeWithText("Street 1, Town").assertExists()
        compose.onNodeWithText("Slot notice").assertExists()
        // The link text is not part of the Address2 passed in, so renderTip supplies it. One click
        // must pass the address's hint to the callback exactly once.
        compose.onNodeWithText("Checkout hybrid address change").performClick()
        assertEquals(listOf<Address2.Hint>(Address2.Hint.Highlight), clicked)
    }
}
