package composables

import app.order2.ClaimStatus
import app.order2.OrderModel
import app.ui.theme3.ThemeLocals
import graphics.ColorResolver
import palette.ColorPalette
import androidx.compose.runtime.Composer
class StatusTextColor(val item: OrderModel) : (Composer, Int) -> Any {

    override fun invoke(p0: Composer, p1: Int): Any {
        p1.toInt()

        return ColorResolver.resolve(
            when (item.state) {
                // Reopened and cancelled claims share the muted color; every other state uses the
                // normal text color.
                ClaimStatus.REOPENED,
                ClaimStatus.CANCELLED -> (p0.consume(ThemeLocals.colors) as ColorPalette).mutedColor()

                else -> (p0.consume(ThemeLocals.colors) as ColorPalette).textColor()
            },
            p0
        )
    }
}
