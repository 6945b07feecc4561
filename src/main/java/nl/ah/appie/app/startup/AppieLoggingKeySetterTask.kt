/*
 * Mirrors member, shopping-intent and order-mode state into crash-report custom keys for as long
 * as the app scope lives. Each flow collector is built as a lazy job in the app scope when the
 * task is constructed. Nothing is collected until run starts all three. The task then reports
 * completion at once, without waiting for any collector.
 */
package nl.ah.appie.app.startup

import app.member.holder.ObserveMemberUseCase
import diagnostics.CrashReportKeyValueSetter
import app.startup.StartupTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import listdomain.ObserveOrderModeUseCase
import shopping.intent3.GarleTroSource

class AppieLoggingKeySetterTask(
        private val appScope: CoroutineScope,
        private val customKeySetter: CrashReportKeyValueSetter,
        observeMemberUseCase: ObserveMemberUseCase,
        observeOrderModeUseCase: ObserveOrderModeUseCase,
        observeGarleTroUseCase: GarleTroSource
) : StartupTask() {

    /**
     * LAZY start creates the coroutine with the task but holds back collection until run calls
     * start.
     */
    private val anonymousMemberJob: Job = appScope.launch(start = CoroutineStart.LAZY) {
        observeMemberUseCase()
                .collect { member ->
                    customKeySetter.set("app.anonymous-member", member.isAnonymous)
                }
    }

    private val garleTroJob: Job = appScope.launch(start = CoroutineStart.LAZY) {
        observeGarleTroUseCase()
                .collect { garleTro ->
                    customKeySetter.set("app.shopping-intent", garleTro.toString())
                }
    }

    private val orderModeJob: Job = appScope.launch(start = CoroutineStart.LAZY) {
        observeOrderModeUseCase.observeDeliverySlotAvailable()
                .collect { orderModeState ->
                    customKeySetter.set("app.order-mode", orderModeState)
                }
    }

    /**
     * Starting an already started job does nothing, so a second run adds no duplicate collectors.
     */
    override fun run() {
        anonymousMemberJob.start()
        garleTroJob.start()
        orderModeJob.start()

        // The collectors keep running in appScope after the task has completed.
        complete()
    }
}
