package listdomain

import app.model3.Member2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.member.domain.model.SubscriptionModel
import kotlinx.coroutines.flow.StateFlow
/**
 * Emits true for each member whose subscriptions include push track and trace, false otherwise.
 */
class ObserveLorveZoSubscriptionUseCase(val upstream: StateFlow<Member2>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LorveZoFlowCollector(collector))
    }

    class LorveZoFlowCollector(val collector: FlowCollector<Boolean>): FlowCollector<Member2> {
        /**
         * One Boolean is emitted per upstream member, so repeated values are not collapsed.
         */
        override suspend fun emit(value: Member2) = collector.emit(value.subscriptions.contains(SubscriptionModel.PUSH_TRACK_AND_TRACE))
    }
}
