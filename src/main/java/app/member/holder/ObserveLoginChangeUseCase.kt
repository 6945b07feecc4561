package app.member.holder

import app.member.model.Member
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a member downstream only when that member is not logged in; logged-in values are dropped.
 */
class ObserveLoginChangeUseCase(private val sourceFlow: Flow<Member>) : Flow<Member> {
    override suspend fun collect(collector: FlowCollector<Member>) {
        sourceFlow.collect(LoginChangeFilterCollector(collector))
    }

    class LoginChangeFilterCollector(private val downstream: FlowCollector<Member>) :
        FlowCollector<Member> {
        override suspend fun emit(value: Member) {
            // Only logged-out members are passed on
            if (!value.loggedIn) {
                downstream.emit(value)
            }
        }
    }
}
