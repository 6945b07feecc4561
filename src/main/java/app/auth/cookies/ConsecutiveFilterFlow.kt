/*
 * Wraps an upstream flow of lists so that each collector gets only the two-element lists the
 * pairwise operation accepts.
 */
package app.auth.cookies

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConsecutiveFilterFlow(
    private val flow: Flow<List<Any>>,
    private val operation: (Any, Any) -> Boolean,
) : Flow<List<Any>> {
    override suspend fun collect(collector: FlowCollector<List<Any>>){
        flow.collect(ConsecutiveFilterCollector(collector, operation))
    }
}
