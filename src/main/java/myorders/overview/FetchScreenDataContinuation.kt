/*
 * Loads orders and turns the result into ScreenData for the overview screen. A failure is reported
 * to the performance monitor and returned unchanged. A success tracks an open-orders view event
 * and combines open and closed orders with the current order-mode order.
 */
package myorders.overview

import analytics.event.ViewOpenOrdersEvent
import app.util.result.ApiError
import result.Result2
import orders.launch.OrdersLaunchAction

internal suspend fun OrdersOverviewViewModel.fetchScreenDataContinuation(): Result2<ScreenData> =
    when (val result = getOrdersUseCase()) {
        is Result2.Failure -> {
            val error: ApiError = result.value as ApiError
            performanceActionMonitor.reportError(OrdersLaunchAction.FetchOrdersAction)
            result
        }

        is Result2.Success -> {
            val openOrders = result.value.openOrders
            pageTracker.track(ViewOpenOrdersEvent(openOrders))

            // This is null when orderModeHelper has no current order list, and ScreenData then
            // carries no order-mode order.
            val orderModeOrder = orderModeHelper.currentOrderList()?.toOrderModel()

            Result2.Success(
                value = ScreenData(
                    openOrders = openOrders,
                    closedOrders = result.value.closedOrders,
                    orderModeOrder = orderModeOrder,
                )
            )
        }
    }
