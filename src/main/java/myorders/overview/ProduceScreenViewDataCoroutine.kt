/*
 * Produces OrdersState values for the orders overview screen. It emits Loading, fetches orders
 * inside two nested performance measurements, and emits the handled state. It then keeps emitting
 * new states from that same fetch result whenever the loading flag changes. ScreenDataCoroutine
 * does the fetch and the first emission and returns its Result. The outer coroutine hands that
 * Result to a ScreenDataCollector subscribed to later flag values.
 */
package myorders.overview

import analytics.event.ViewPromotionEvent
import orders.launch.OrdersLaunchAction
import app.order.viewdata.OrdersState
import app.performance.measurePerformance
import result.Result2 as Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop

class ProduceScreenViewDataCoroutine(
    val viewModel: OrdersOverviewViewModel,
) : suspend (FlowCollector<OrdersState>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<OrdersState>) {
        val fetchBlock: suspend () -> Result =
            ScreenDataCoroutine(collector, viewModel)

        // The outer measurement wraps the whole fetch block, and its return is cast to Result so
        // the fetched source can be reused for later flag changes.
        val resultFuture = viewModel.performanceActionMonitor
            .measurePerformance(
                launchAction = OrdersLaunchAction,
                action = null,
                fetchBlock = fetchBlock,
            ) as Result

        value(collector, resultFuture)
    }

    private suspend fun value(currentCollector: FlowCollector<OrdersState>, source: Result) {
        // The current flag value was already used for the first emission
        val freshFlag = viewModel.mutableLoadingFlag.drop(1)

        freshFlag.collect(
            ScreenDataCollector(
                upstream = currentCollector,
                viewModel = viewModel,
                orderSource = source,
            ),
        )
    }

    class ScreenDataCoroutine(
        val collector: FlowCollector<OrdersState>,
        val viewModel: OrdersOverviewViewModel,
    ) : suspend () -> Result {

        override suspend fun invoke(): Result {
            collector.emit(OrdersState.Loading)

            val source = viewModel.performanceActionMonitor.measurePerformance(
                launchAction = OrdersLaunchAction,
                action = OrdersLaunchAction.FetchOrdersAction,
                fetchBlock = {
                    viewModel.fetchOrders()
                },
            ) as Result

            // The flag is read after the fetch finishes, so its value at that moment decides the
            // first state, while later changes go through ScreenDataCollector.
            val loading = viewModel.mutableLoadingFlag.value

            val state = viewModel.handleLoadResult(source, loading)

            return value(state, source)
        }

        private suspend fun value(state: OrdersState, source: Result): Result {
            if (state is OrdersState.Content) {
                // A promotion view event is tracked only when the content holds a premium banner,
                // and it is tracked before the state is emitted.
                val hasPremium = state.orders.any { it is OrderHubItem.PremiumBannerItem }
                if (hasPremium) {
                    viewModel.pageTracker.tracker.track(ViewPromotionEvent())
                }
            }
            collector.emit(state)
            return source
        }
    }
}
