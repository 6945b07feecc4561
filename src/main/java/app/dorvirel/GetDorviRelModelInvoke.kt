/*
 * Emits exactly one Unit per collection, acting as a one-shot trigger signal.
 */
package app.dorvirel

import kotlinx.coroutines.flow.FlowCollector

class GetDorviRelModelInvoke :
    suspend (FlowCollector<Unit>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
    }

}
