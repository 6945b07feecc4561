package app.mylist.view

import app.list2.ShoppingList
import nl.ah.appie.listlogic.order.OrderList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of the upstream values that are an [OrderList].
 */
class OrderListFilterFlow(private val upstream: Flow<ShoppingList?>) : Flow<OrderList> {

    /**
     * A new collector wraps each downstream collector, so every collect call filters upstream
     * independently.
     */
    override suspend fun collect(collector: FlowCollector<OrderList>) {
        val orderListCollector = OrderListCollector(collector)
        upstream.collect(orderListCollector)
    }

    /**
     * Extracts and maps the data for this flow
     */
    class OrderListCollector(private val collector: FlowCollector<OrderList>) : FlowCollector<ShoppingList?> {

        override suspend fun emit(value: ShoppingList?) {
            // Null and non-OrderList states are skipped, so downstream only sees OrderList values
            // and may see none at all.
            if (value is OrderList) {
                collector.emit(value)
            }
        }
    }
}
