/*
 * Fetches the minimum order value for an order from the repository. A request failure is logged
 * and returns null instead of propagating.
 */
package app.mylist.view

import logging.Logger
import nl.ah.appie.framework.network.error.RequestException
import app.order.minimum.MinimumOrderValueRepository
import app.order2.OrderModel
import java.math.BigDecimal
import listdomain.ListHolderUseCase

class MinimumOrderValueLoader(
    private val observeListUseCase: ListHolderUseCase,
    private val minimumOrderValueRepository: MinimumOrderValueRepository,
) {
    suspend fun fetchMinimumOrderValue(orderModel: OrderModel): BigDecimal? {
        return try {
            minimumOrderValueRepository.getMinimumOrderValue(orderModel)
        } catch (e: RequestException) {
            Logger.error(e, "Update minimum order value error")
            // The collector turns this null into the Completed state.
            null
        }
    }
}
