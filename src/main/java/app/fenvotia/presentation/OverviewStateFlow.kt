/*
 * Adapts a single-event stream of TaxonomyAction values into a flow of
 * TaxonomyOverviewNavigationEvent. Collecting it collects the source, and each action is wrapped
 * as it arrives and forwarded downstream, keeping order and suspension.
 */
package app.fenvotia.presentation

import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OverviewStateFlow(
    private val source: SingleLiveEventFlow<TaxonomyAction>
) : Flow<TaxonomyOverviewNavigationEvent<TaxonomyAction>> {
    override suspend fun collect(
        collector: FlowCollector<TaxonomyOverviewNavigationEvent<TaxonomyAction>>
    ) {
        // No state is kept here, so every collector starts its own collection of the shared
        // source.
        source.collect(OverviewStateCollector(collector))
    }

    class OverviewStateCollector(
        private val downstream: FlowCollector<TaxonomyOverviewNavigationEvent<TaxonomyAction>>
    ) : FlowCollector<TaxonomyAction> {
        override suspend fun emit(
            productAction: TaxonomyAction
        ) = downstream.emit(TaxonomyOverviewNavigationEvent(productAction))
    }
}
