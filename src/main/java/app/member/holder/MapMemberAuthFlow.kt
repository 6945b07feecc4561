/*
 * Wraps a member flow so that each member is emitted downstream paired with its logged-out flag.
 * Nothing runs until a collector collects.
 */
package app.member.holder

import app.model3.Member2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapMemberAuthFlow(
    private val sourceFlow: Flow<Member2>,
) : Flow<Pair<Boolean, Member2>> {
    /**
     * Each collect starts its own collection of the source, with a fresh mapping collector.
     */
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Member2>>) {
        sourceFlow.collect(MemberAuthMapCollector(collector))
    }

    class MemberAuthMapCollector(
        private val downstream: FlowCollector<Pair<Boolean, Member2>>,
    ) : FlowCollector<Member2> {
        /**
         * For example, a logged-in member comes out as (false, member).
         */
        override suspend fun emit(value: Member2) {
            // Pairs the logged-out flag with the member
            downstream.emit(!value.loggedIn to value)
        }
    }
}
