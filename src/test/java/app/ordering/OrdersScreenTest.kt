/*
 * Composes OrdersScreen with an empty state and with callbacks that record their names. It checks
 * that both texts show, then clicks the start ordering button and expects only start to be
 * recorded.
 */
package app.ordering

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

@RunWith(RobolectricTestRunner::class)
class OrdersScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun emptyStateShowsItsTextsAndItsButtonStartsOrdering() {
        val clicks = mutableListOf<String>()
        val empty = OrdersEmptyStateViewData(
            RawString("No orders yet"), RawString("Your orders show here"),
            OrdersEmptyStateAction.StartOrdering(RawString("Start ordering")),
        )
        compose.setContent {
            OrdersScreen(
                viewData = OrdersState.Empty(empty),
                onActivateOrderingClick = { clicks += "activate" }, onNavigateUp = {}, onBannerItemClick = {},
                onBannerItemDismissed = {}, onCreateOrderSuggestionItemClick = {}, onExpandCollapseItemClick = {},
                onInfoBannerItemClick = {}, onOrderItemClick = { _, _ -> }, onRefresh = {},
                onStartOrderingClick = { clicks += "start" },
            )
        }
        compose.onNodeWithText("No orders yet").assertExists()
        compose.onNodeWithText("Your orders show here").assertExists()
        compose.onNodeWithText("Start ordering").performClick()
        // Comparing against a one-element list fails both on a missed click and on a second
        // callback firing.
        assertEquals(listOf("start"), clicks)
    }
}
