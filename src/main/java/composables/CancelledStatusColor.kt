/*
 * Picks a theme color for an order from its claim status: neutral when cancelled, accent for every
 * other state, with the colors read through the given composer.
 */
package composables

import app.order2.ClaimStatus
import app.order2.OrderModel
import app.ui.theme3.ThemeLocals
import app.ui.theme3.Colors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

class CancelledStatusColor(val item: OrderModel) : (Composer, Int) -> Any {

    /**
     * The opt-in is required because Composer.consume is marked as internal Compose API.
     */
    @OptIn(InternalComposeApi::class)
    override fun invoke(p0: Composer, p1: Int): Any {
        p1.toInt()

        return (
            if (item.state == ClaimStatus.CANCELLED) {
                (p0.consume(ThemeLocals.colors) as Colors).neutral
            } else {
                (p0.consume(ThemeLocals.colors) as Colors).accent()
            }
        )
    }

}
