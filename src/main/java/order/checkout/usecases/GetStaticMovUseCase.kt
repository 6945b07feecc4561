package order.checkout.usecases

import app.list2.ShoppingListHolder
import java.math.BigDecimal
import nl.ah.appie.listlogic.order.OrderList

/**
 * The minimum order value of the order being checked out (stood nowhere): the held order's minimum amount, none (zero) when it has none.
 */
class GetStaticMovUseCase(private val orderListStore: ShoppingListHolder<OrderList>) {
    suspend operator fun invoke(): Result<BigDecimal> = runCatching {
        orderListStore.list?.minimumOrderAmount ?: BigDecimal.ZERO
    }
}
