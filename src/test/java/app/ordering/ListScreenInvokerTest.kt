/*
 * Composes ListScreenInvoker with an empty state that offers a start ordering button. It then
 * clicks the button and checks that only the start callback fired and not the activate one.
 */
package app.ordering

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.order.viewdata.OrdersEmptyStateViewData
import app.order.viewdata.OrdersEmptyStateViewData.OrdersEmptyStateAction
import app.order.viewdata.OrdersState
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The orders screen's restart lambda redraws the state it holds and hands each callback back at its place. */
@RunWith(RobolectricTestRunner::class)
class ListScreenInvokerTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theReplayedEmptyStateStartsOrdering() {
        val clicks = mutableListOf<String>()
        val empty = OrdersEmptyStateViewData(
            RawString("No orders yet"), RawString("Your orders show here"),
            OrdersEmptyStateAction.StartOrdering(RawString("Start ordering")),
        )
        compose.setContent {
            // Arguments are positional. The first lambda records activate, the eleventh argument
            // records start, and the rest ignore their calls. A shifted order would record
            // activate or nothing when the button is clicked.
            ListScreenInvoker(
                OrdersState.Empty(empty), { clicks += "activate" }, {}, {}, {}, {}, {}, {}, { _: Any?, _: Any? -> }, {},
                { clicks += "start" }, Modifier, 0, 0,
            ).invoke(currentComposer, 0)
        }
        compose.onNodeWithText("Start ordering").performClick()
        // Comparing against a one-element list fails both on a missed click and on a second
        // callback firing.
        assertEquals(listOf("start"), clicks)
    }
}
