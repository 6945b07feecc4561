/*
 * Watches the member data source of the task's observeMemberUseCase and invalidates the listener's
 * data validity when the logged-in state, id or customer type differs from the previously seen
 * member. The listener's lastSummary keeps that previous member between emissions.
 */
package nl.ah.appie.app.startup

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import app.model3.Member2 as Member

class LaunchMemberFlowContinuation(
    private val task: RegisterDataValidityTask,
    private val listener: RegisterDataValidityTask.TimeSlotChangeListener
) {

    suspend fun invoke() {
        task.observeMemberUseCase.memberRepository.dataSource
            .collect(MemberFlowCollector(listener))
    }

    class MemberFlowCollector(
        private val listener: RegisterDataValidityTask.TimeSlotChangeListener
    ) : FlowCollector<Member> {

        override suspend fun emit(value: Member) {
            with(listener) {
                // On the first emission lastSummary is null, so nothing is invalidated and the
                // member only becomes the baseline; afterwards lastSummary is replaced on every
                // emission, whether or not anything changed.
                listener.lastSummary?.let {
                    if (it.isLoggedIn() != value.isLoggedIn() ||
                        it.id != value.id ||
                        it.customerType != value.customerType
                    ) {
                        Logger.i("Invalidating data validity: member changed")
                        dataValidity.invalidate()
                    }
                }
                listener.lastSummary = value
            }
        }
    }
}
