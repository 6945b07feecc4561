package app.member.holder

import app.member.model.Member
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each member as a pair of its logged-out flag and the member.
 */
class MapMemberAuthFlow(
    private val sourceFlow: Flow<Member>,
) : Flow<Pair<Boolean, Member>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, Member>>) {
        sourceFlow.collect(MemberAuthMapCollector(collector))
    }

    class MemberAuthMapCollector(
        private val downstream: FlowCollector<Pair<Boolean, Member>>,
    ) : FlowCollector<Member> {
        /**
         * For example, a logged-in member becomes (false, member).
         */
        override suspend fun emit(value: Member) {
            // Pairs the logged-out flag with the member
            downstream.emit(!value.loggedIn to value)
        }
    }
}
