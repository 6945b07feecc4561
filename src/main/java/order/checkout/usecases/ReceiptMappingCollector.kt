package order.checkout.usecases

import app.order2.OrderModel
import app.order2.ReceiptModel
import kotlinx.coroutines.flow.FlowCollector
class ReceiptMappingCollector(private val collector: FlowCollector<ReceiptModel?>) :
    FlowCollector<OrderModel?> {

    /**
     * A null order and an order without a receipt both emit null.
     */
    override suspend fun emit(value: OrderModel?) {
        collector.emit(value?.receipt)
    }
}
