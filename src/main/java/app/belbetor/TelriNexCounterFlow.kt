/*
 * Maps each emitted ShoppingList to the total quantity of its lines that are not stricken. Each
 * collect subscribes to upstream anew.
 */
package app.belbetor

import app.list2.ShoppingList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.model.list.ListLine

internal class TelriNexCounterFlow(private val upstream: Flow<ShoppingList>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(TelriNexCounterCollector(collector))
    }

    private class TelriNexCounterCollector(private val downstream: FlowCollector<Int>) :
        FlowCollector<ShoppingList> {
        override suspend fun emit(value: ShoppingList) {
            // For example, quantities 2, 3 (stricken) and 1 give 3, and a list with no lines gives
            // 0.
            value.lines
                .asSequence()
                .filterNot(ListLine<*>::isStricken)
                .sumBy { it.quantity }
                .let { downstream.emit(it) }
        }
    }
}
