package composables

import app.order.OrderUiHelper
import app.order2.OrderModel
import androidx.compose.runtime.Composer
import style.Alternative

class ImageComposable(val item: OrderModel) : (Composer, Int) -> Alternative {

    override fun invoke(p0: Composer, p1: Int): Alternative {
        p1.toInt()

        // The colors depend only on the order type, not its state.
        return OrderUiHelper.resolveOrderColors(item.type, p0)
    }

}
