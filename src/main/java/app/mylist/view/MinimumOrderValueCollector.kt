/*
 * Turns an order list's subtotal and its fetched minimum order value into a progress state for the
 * list screen. Any list that is not an order list yields null.
 */
package app.mylist.view

import nl.ah.appie.listlogic.order.OrderList
import app.list2.ShoppingList
import app.order.getSubtotal
import java.math.BigDecimal
import java.math.RoundingMode

class MinimumOrderValueCollector(
    private val loader: MinimumOrderValueLoader,
) {
    suspend fun collect(shoppingList: ShoppingList?): MinimumOrderValueState? {
        return if (shoppingList is OrderList) {
            val orderModel = shoppingList.toOrderModel()
            val mov = loader.fetchMinimumOrderValue(orderModel)
            val subtotal = shoppingList.receiptMetaData.getSubtotal()

            when (mov) {
                // A null minimum, which the loader also returns when the request fails, is
                // reported as Completed.
                null -> MinimumOrderValueState.Completed
                else -> {
                    // Share of the minimum order value already reached, in percent
                    val percentage = if (mov.signum() == 0) {
                        // A zero minimum counts as fully reached, which also avoids dividing by
                        // zero.
                        100
                    } else {
                        // For example, a subtotal of 30.00 against a minimum of 50 gives 3000.00 /
                        // 50 = 60. That falls in the CloseToCompleted band, with 20.00 remaining.
                        subtotal.multiply(BigDecimal(100)).divide(mov, RoundingMode.UP).toInt()
                    }
                    when {
                        percentage < 60 -> MinimumOrderValueState.Fulfilled(mov)
                        percentage < 100 -> MinimumOrderValueState.CloseToCompleted(
                            (mov - subtotal).setScale(2, RoundingMode.HALF_UP),
                        )
                        else -> MinimumOrderValueState.Completed
                    }
                }
            }
        } else {
            null
        }
    }
}
