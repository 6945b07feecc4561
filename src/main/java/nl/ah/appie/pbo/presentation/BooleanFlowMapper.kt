/*
 * Flow adapter that emits each Member's hasAccount from the source flow by wrapping the downstream
 * collector in a MappingCollector.
 */
package nl.ah.appie.pbo.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import memberdata.Member

class BooleanFlowMapper(private val source: Flow<Member>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(MappingCollector(collector))
    }
}
