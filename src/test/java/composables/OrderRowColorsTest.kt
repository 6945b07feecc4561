/*
 * Calls the order row's colour helpers inside one composition, so the theme locals they read are
 * present, and records each result in order. A default Colors() supplies the expected values. The
 * icon colours are checked for identity against ThemeLocals.icons.
 */
package composables

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.junit4.createComposeRule
import app.order2.ClaimStatus
import app.order2.OrderModel
import app.order2.OrderType
import app.ui.theme3.Colors
import app.ui.theme3.ThemeLocals
import java.time.LocalDate
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderRowColorsTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * Only state and type change between calls.
     */
    private fun order(state: ClaimStatus, type: OrderType = OrderType.HOME_DELIVERY) = OrderModel(orderId = 1L, state = state,
        type = type, deliveryDate = LocalDate.of(2026, 5, 4), closingDateTime = LocalDateTime.of(2026, 5, 3, 12, 0))

    @Test
    fun statusColoursFollowTheStateAndTheIconTheType() {
        val colors = Colors()
        val seen = mutableListOf<Any>()
        compose.setContent {
            seen += StatusTextColor(order(ClaimStatus.REOPENED))(currentComposer, 0)
            seen += StatusTextColor(order(ClaimStatus.DELIVERED))(currentComposer, 0)
            seen += CancelledStatusColor(order(ClaimStatus.CANCELLED))(currentComposer, 0)
            seen += CancelledStatusColor(order(ClaimStatus.DELIVERED))(currentComposer, 0)
            seen += ImageComposable(order(ClaimStatus.ORDERED, OrderType.PICKUP))(currentComposer, 0)
            seen += DiscountImageComposable(order(ClaimStatus.ORDERED))(currentComposer, 0)
            seen += ThemeLocals.icons.current.pickupOrderColors
            seen += ThemeLocals.icons.current.deliveryOrderColors
        }
        compose.waitForIdle()
        // A reopened order gives neutral and a delivered one the text colour. The cancelled colour
        // is neutral for a cancelled order and accent for a delivered one.
        assertEquals(listOf(colors.neutral, colors.textColor, colors.neutral, colors.accent), seen.take(4))
        // seen[4], a pickup order's image colours, must be the very pickup icon colours in
        // seen[6]. seen[5], a home delivery order's discount image, must be the delivery colours
        // in seen[7].
        assertSame(seen[6], seen[4])
        assertSame(seen[7], seen[5])
    }
}
