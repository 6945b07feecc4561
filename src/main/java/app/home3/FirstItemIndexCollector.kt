/*
 * Forwards each Int the flow emits straight to the onIndexChange callback.
 */
package app.home3

import kotlinx.coroutines.flow.FlowCollector

class FirstItemIndexCollector(private val onIndexChange: (Int) -> Unit) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onIndexChange(value)
    }
}
