package composables

import app.order2.ClaimStatus
import app.order2.OrderModel
import app.ui.theme3.ThemeLocals
import graphics.ColorResolver
import palette.ColorPalette
import androidx.compose.runtime.Composer
class CancelledStatusColor(val item: OrderModel) : (Composer, Int) -> Any {

    override fun invoke(p0: Composer, p1: Int): Any {
        // The int argument is read but never changes the result.
        p1.toInt()

        // Cancelled orders get the muted color; every other state gets the accent color.
        return ColorResolver.resolve(
            if (item.state == ClaimStatus.CANCELLED) {
                (p0.consume(ThemeLocals.colors) as ColorPalette).mutedColor()
            } else {
                (p0.consume(ThemeLocals.colors) as ColorPalette).accentColor()
            },
            p0
        )
    }

}
