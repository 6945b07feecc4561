/*
 * Filters a member flow so that collectors see only members whose logged-in flag is false.
 * Logged-in values are dropped without signal, and nothing here removes repeated logged-out
 * values.
 */
package app.member.holder

import app.model3.Member2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ObserveLoginChangeUseCase(private val sourceFlow: Flow<Member2>) : Flow<Member2> {
    override suspend fun collect(collector: FlowCollector<Member2>) {
        sourceFlow.collect(LoginChangeFilterCollector(collector))
    }

    class LoginChangeFilterCollector(private val downstream: FlowCollector<Member2>) :
        FlowCollector<Member2> {
        /**
         * A logged-in member ends at this check, so the downstream collector is never called for
         * it.
         */
        override suspend fun emit(value: Member2) {
            // Only logged-out members are passed on
            if (!value.loggedIn) {
                downstream.emit(value)
            }
        }
    }
}
