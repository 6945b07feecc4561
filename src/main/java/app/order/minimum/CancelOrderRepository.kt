/*
 * Bundles the dependencies the cancel actions share and cancels submitted orders through the order
 * API; the variant without arguments checks the current order's details first and leaves order
 * mode only on success, otherwise throwing a RequestException.
 */
package app.order.minimum

import logging.Logger
import app.member.holder.GetMemberUseCase
import app.order.OrderApiClient
import order.graphql.GraphQlOrdersDatasource
import app.util.result.ApiError
import nl.ah.appie.framework.network.error.RequestException
import nl.ah.appie.listlogic.order.dto.OrderStateRequest
import ordermode.OrderModeHelper

class CancelOrderRepository(
    val getMemberUseCase: GetMemberUseCase,
    val orderApiClient: OrderApiClient,
    val orderModeHelper: OrderModeHelper,
    val graphQlOrdersDatasource: GraphQlOrdersDatasource,
) {

    sealed interface CancelError {
        data class NetworkError(val requestError: ApiError) : CancelError
        object NotFound : CancelError
        object NotCancellable : CancelError
    }

    /**
     * Logs a RequestException from the state update and turns it into false; other exceptions
     * propagate.
     */
    suspend fun cancelSubmittedOrder(orderNumber: Long): Boolean {
        return try {
            orderApiClient.orderApi.updateOrderState(orderNumber, OrderStateRequest.CANCELLED)
            true
        } catch (exception: RequestException) {
            Logger.error(exception, "Failed to cancel order $orderNumber")
            false
        }
    }

    suspend fun cancelSubmittedOrder() {
        val orderNumber = orderModeHelper.order?.orderNumber ?: 0L
        val orderDetails = orderApiClient.getOrderDetailsGroupedByTaxonomy(orderNumber)
        val isCancelSuccess =
            orderDetails.cancellable && orderDetails.isEditable() && cancelSubmittedOrder(orderDetails.orderId)
        if (!isCancelSuccess) {
            val message = "Error canceling submitted order or ordering is expired or not cancellable."
            throw RequestException(message)
        } else {
            orderModeHelper.leaveOrderMode(false)
        }
    }
}
