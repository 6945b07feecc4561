/*
 * Chooses an order's status text color from the theme colors, which are read through the composer.
 */
package composables

import app.order2.ClaimStatus
import app.order2.OrderModel
import app.ui.theme3.ThemeLocals
import app.ui.theme3.Colors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

class StatusTextColor(val item: OrderModel) : (Composer, Int) -> Any {

    @OptIn(InternalComposeApi::class)
    override fun invoke(p0: Composer, p1: Int): Any {
        p1.toInt()

        return (
            when (item.state) {
                // Reopened and cancelled claims share the neutral color, and every other state
                // uses textColor().
                ClaimStatus.REOPENED,
                ClaimStatus.CANCELLED -> (p0.consume(ThemeLocals.colors) as Colors).neutral

                else -> (p0.consume(ThemeLocals.colors) as Colors).textColor()
            }
        )
    }
}
