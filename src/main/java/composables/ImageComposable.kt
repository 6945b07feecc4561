/*
 * Returns the order colors that OrderUiHelper derives from the order's type, using the supplied
 * composer for the lookup.
 */
package composables

import app.order.OrderUiHelper
import app.order2.OrderModel
import androidx.compose.runtime.Composer
import theme.OrderColors

class ImageComposable(val item: OrderModel) : (Composer, Int) -> OrderColors {

    override fun invoke(p0: Composer, p1: Int): OrderColors {
        p1.toInt()

        return OrderUiHelper.resolveOrderColors(item.type, p0)
    }

}
