package order.checkout.usecases

import app.order2.OrderModel
import app.order2.ReceiptModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import flow.SourceFlow2

/**
 * Emits the receipt of each upstream order, or null when the order is null.
 */
internal class OrderReceiptObserver(
    upstream: SourceFlow2<OrderModel?>
) : Flow<ReceiptModel?> {

    private val upstream: Flow<OrderModel?> = upstream

    override suspend fun collect(collector: FlowCollector<ReceiptModel?>) {
        upstream.collect(ReceiptMappingCollector(collector))
    }
}
