/*
 * Turns each MyList emitted by the upstream filter flow into a map from product webshop id to line
 * quantity, emitting one map per list. The collector keeps only product lines and reads each id by
 * casting the line's shoppable to Product2.
 */
package app.mylist.view

import app.checkout7.Product2
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ProductListLine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow of a Map with, for each Product, its quantity.
 */
internal class ProductQuantityFlow(private val upstream: MyListFilterFlow) : Flow<Map<Long, Int>> {

    override suspend fun collect(collector: FlowCollector<Map<Long, Int>>) {
        upstream.collect(ProductQuantityCollector(collector))
    }

    /**
     * Extracts and maps the data for this flow
     */
    class ProductQuantityCollector(private val collector: FlowCollector<Map<Long, Int>>) : FlowCollector<MyList> {

        override suspend fun emit(value: MyList) {
            val quantityByProduct = value.lines
                    .filterIsInstance<ProductListLine>()
                    .associate { listLine ->
                        val productId = (listLine.shoppable as Product2).webshopId
                        // If two lines share a webshop id, associate keeps the quantity of the
                        // later line.
                        productId to listLine.quantity
                    }
            collector.emit(quantityByProduct)
        }
    }
}
