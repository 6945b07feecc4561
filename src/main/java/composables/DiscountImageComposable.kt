package composables

import app.order.OrderUiHelper
import app.order2.OrderModel
import androidx.compose.runtime.Composer
import style.Alternative

class DiscountImageComposable(
    val item: OrderModel
) : (Composer, Int) -> Alternative {

    override fun invoke(p0: Composer, p1: Int): Alternative
    {
        p1.toInt()
        // Same lookup as ImageComposable: colors come from the order type alone.
        return OrderUiHelper.resolveOrderColors(item.type, p0)
    }

}
