/*
 * Turns each emitted value into a new OrdersState by handling the stored load result again, with
 * that value as the fresh-data flag, then forwards the state upstream.
 */
package myorders.overview

import app.order.viewdata.OrdersState
import result.Result2 as Result
import kotlinx.coroutines.flow.FlowCollector

class ScreenDataCollector<T>(
    val upstream: FlowCollector<OrdersState>,
    val viewModel: OrdersOverviewViewModel,
    val orderSource: Result,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val viewData = viewModel
            .handleLoadResult(
                orderSource = orderSource,
                freshData = value as Boolean,
            )
        upstream.emit(viewData)
    }

}
