/*
 * Checks that OrderCard shows a reopenable order's time window and calls its open callback when
 * tapped.
 */
package app.compose.lambda

import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.label.text.RawString
import app.orderstatus.OrderIcon
import app.orderstatus.OrderListItem.OrderItemViewData.ReopenableOrderViewData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderComposablesTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun reopenableOrderCardShowsDateAndTimeAndOpensOnTap() {
        var opened = 0
        // The viewData holds id 1, a delivery icon, the date and time labels and false.
        val viewData = ReopenableOrderViewData(1L, OrderIcon.DeliveryOrder, RawString("Saturday 4 November"), RawString("08:00 - 14:00"), false)
        compose.setContent { OrderCard(Modifier, viewData) { opened++ } }
        compose.onNodeWithText("08:00 - 14:00").assertIsDisplayed()
        // The tap lands on the date text, and it must count as a tap on the whole card.
        compose.onNodeWithText("Saturday 4 November").performClick()
        // runOnIdle reads opened only after the click has been processed.
        compose.runOnIdle { assertEquals(1, opened) }
    }
}
