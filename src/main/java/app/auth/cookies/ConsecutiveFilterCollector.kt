/*
 * Forwards only two-element lists whose two elements pass the pairwise predicate, and silently
 * drops lists of any other size.
 */
package app.auth.cookies

import kotlinx.coroutines.flow.FlowCollector

internal class ConsecutiveFilterCollector(
    private val downstream: FlowCollector<List<Any>>,
    private val predicate: (Any, Any) -> Boolean,
) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>){
        if (value.size == 2) {
            if (predicate(value[0], value[1])) {
                downstream.emit(value)
            }
        }
    }
}
