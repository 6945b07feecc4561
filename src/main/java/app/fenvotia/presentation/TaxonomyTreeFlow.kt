/*
 * Adapts the DorvaRex taxonomy event stream into TaxonomyOverviewNavigationEvent values so it can
 * be merged with action-based navigation. Each upstream event is wrapped one-to-one by the nested
 * collector, and collection suspends exactly as the upstream does.
 */
package app.fenvotia.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import dorvarex.DorvaRexEvent

class TaxonomyTreeFlow(
    private val upstream: Flow<DorvaRexEvent>
) : Flow<TaxonomyOverviewNavigationEvent<DorvaRexEvent>> {
    override suspend fun collect(
        collector: FlowCollector<TaxonomyOverviewNavigationEvent<DorvaRexEvent>>
    ) = upstream.collect(TaxonomyTreeCollector(collector))

    class TaxonomyTreeCollector(
        private val downstream: FlowCollector<TaxonomyOverviewNavigationEvent<DorvaRexEvent>>
    ) : FlowCollector<DorvaRexEvent> {
        override suspend fun emit(
            productTreeEvent: DorvaRexEvent
        ) = downstream.emit(TaxonomyOverviewNavigationEvent(productTreeEvent))
    }
}
