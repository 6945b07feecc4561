/*
 * Turns each numbered Boolean from withIndex into a FetchStatus, with the index becoming attempts
 * and the Boolean becoming isActive, and passes it downstream.
 */
package app.order.checkout

import kotlin.collections.IndexedValue
import kotlinx.coroutines.flow.FlowCollector

class IndexedValueEmitter(private val downstream: FlowCollector<Any?>) : FlowCollector<IndexedValue<Boolean>> {
    override suspend fun emit(value: IndexedValue<Boolean>) {
        downstream.emit(
            FetchStatus(
                attempts = value.index,
                isActive = value.value,
            )
        )
    }
}
