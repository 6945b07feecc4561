/*
 * Resolves the color set for an order by handing its type and the current composer to
 * OrderUiHelper.resolveOrderColors.
 */
package composables

import app.order.OrderUiHelper
import app.order2.OrderModel
import androidx.compose.runtime.Composer
import theme.OrderColors

class DiscountImageComposable(
    val item: OrderModel
) : (Composer, Int) -> OrderColors {

    override fun invoke(p0: Composer, p1: Int): OrderColors
    {
        p1.toInt()
        return OrderUiHelper.resolveOrderColors(item.type, p0)
    }

}
