/*
 * Wraps a Boolean flow so that collectors receive only its true values. Each collect starts a new
 * upstream collection through a fresh filtering collector. Repeated true values all pass, not only
 * the first.
 */
package app.mylist.view

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnceFlow(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(OnceCollector(collector))
    }

    // Passes on only the values that are true
    class OnceCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                downstream.emit(value)
            }
        }
    }
}
