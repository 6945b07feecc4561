/*
 * Builds an order's TotalPriceState from its receipt: price is the subtotal, discount the absolute
 * price of the first summary product sub-line, so -2.50 gives 2.50, or zero if none.
 */
package app.mylist.view

import nl.ah.appie.dto.legacy.OrderReceiptLineDataType
import nl.ah.appie.listlogic.order.OrderList
import app.order.getSubtotal
import java.math.BigDecimal

class OrderTotalPriceCoroutine {
    operator fun invoke(orderList: OrderList): TotalPriceState {
        return TotalPriceState(
            price = orderList.receiptMetaData.getSubtotal(),
            discount = orderList.receiptMetaData
                .lines
                ?.firstOrNull { it.type == OrderReceiptLineDataType.Type.SUMMARY_PRODUCT_SUB_LINE }?.price?.abs() ?: BigDecimal.ZERO
        )
    }
}
