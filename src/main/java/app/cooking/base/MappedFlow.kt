package app.cooking.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import shopping.intent.state.GarleTroState

/**
 * Cold wrapper: each collect subscribes to the source again and maps every item to a
 * GarleTroState.
 */
internal class MappedFlow(private val source: Flow<Any?>) : Flow<GarleTroState> {
    override suspend fun collect(collector: FlowCollector<GarleTroState>) {
        this.source.collect(MappedFlowCollector(collector))
    }
}
