/*
 * Turns flag-and-member pairs back into plain members, so that filtering done on the flag upstream
 * still hands collectors Member2 values.
 */
package app.member.holder

import app.model3.Member2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapMemberAuthPairFlow(private val sourceFlow: Flow<Pair<Boolean, Member2>>) : Flow<Member2> {
    override suspend fun collect(collector: FlowCollector<Member2>) {
        sourceFlow.collect(MemberAuthPairCollector(collector))
    }

    class MemberAuthPairCollector(private val downstream: FlowCollector<Member2>) :
        FlowCollector<Pair<Boolean, Member2>> {
        override suspend fun emit(value: Pair<Boolean, Member2>) {
            // The flag in first is dropped, and only the member is passed on.
            downstream.emit(value.second)
        }
    }
}
