/*
 * Collects the termsAccepted flow of the task's kpnAutoLoginService and invalidates the listener's
 * dataValidity, with a log line, on every value it emits. invoke stays suspended for as long as
 * that flow keeps emitting.
 */
package nl.ah.appie.app.startup

import kotlinx.coroutines.flow.FlowCollector
import logging.Logger

class LaunchKpnAutoLoginFlowContinuation(
    private val task: RegisterDataValidityTask,
    private val listener: RegisterDataValidityTask.TimeSlotChangeListener
) {

    suspend fun invoke() {
        task.kpnAutoLoginService.termsAccepted
            .collect(KpnAutoLoginCollector(listener))
    }

    class KpnAutoLoginCollector(
        private val listener: RegisterDataValidityTask.TimeSlotChangeListener
    ) : FlowCollector<Unit> {

        /**
         * The Unit value carries no data; only the fact that an emission happened matters.
         */
        override suspend fun emit(value: Unit) {
            Logger.i("Invalidating data validity: store wifi connected")
            listener.dataValidity.invalidate()
        }
    }
}
