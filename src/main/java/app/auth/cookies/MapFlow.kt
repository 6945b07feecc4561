/*
 * Chains the consecutive filter flow into a collector, so downstream gets the second element of
 * each pair that passes.
 */
package app.auth.cookies

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapFlow(private val consecutiveFilterFlow: ConsecutiveFilterFlow) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>){
        consecutiveFilterFlow.collect(MapCollector(collector))
    }
}
