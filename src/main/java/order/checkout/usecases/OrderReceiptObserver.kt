/*
 * A flow that maps each upstream order to its receipt. Each collect collects the upstream anew
 * through a ReceiptMappingCollector, so nothing is cached between collectors.
 */
package order.checkout.usecases

import app.order2.OrderModel
import app.order2.ReceiptModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OrderReceiptObserver(
    upstream: Flow<OrderModel?>
) : Flow<ReceiptModel?> {

    private val upstream: Flow<OrderModel?> = upstream

    override suspend fun collect(collector: FlowCollector<ReceiptModel?>) {
        upstream.collect(ReceiptMappingCollector(collector))
    }
}
