package app.member.holder

import app.member.model.Member
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps each pair back to its member, discarding the flag.
 */
class MapMemberAuthPairFlow(private val sourceFlow: Flow<Pair<Boolean, Member>>) : Flow<Member> {
    override suspend fun collect(collector: FlowCollector<Member>) {
        sourceFlow.collect(MemberAuthPairCollector(collector))
    }

    class MemberAuthPairCollector(private val downstream: FlowCollector<Member>) :
        FlowCollector<Pair<Boolean, Member>> {
        override suspend fun emit(value: Pair<Boolean, Member>) {
            downstream.emit(value.second)
        }
    }
}
