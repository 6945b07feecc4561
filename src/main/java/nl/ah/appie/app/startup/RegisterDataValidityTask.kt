/*
 * Startup task that invalidates the shared data validity when the order list's delivery time slot
 * changes or the list is cleared. It registers a TimeSlotChangeListener with the order mode
 * helper. It then starts two coroutines that run the member and KPN auto-login flow continuations,
 * each given this task and that same listener, and completes without waiting for them.
 */
package nl.ah.appie.app.startup

import app.startup.StartupTask

import kotlinx.coroutines.launch
import app.cache.Invalidatable
import app.list2.ListLoadListener
import app.member.holder.ObserveMemberUseCase
import app.model3.Member2
import nl.ah.appie.dto.legacy.TimeSlotSummary
import hotspot.auth.KpnAutoLoginService
import logging.Logger as Logger2
import ordermode.OrderModeHelper

class RegisterDataValidityTask(
    private val dataValidity: Invalidatable,
    val observeMemberUseCase: ObserveMemberUseCase,
    private val orderModeHelper: OrderModeHelper,
    val kpnAutoLoginService: KpnAutoLoginService
) : StartupTask() {

    override fun run() {
        val timeSlotListener = TimeSlotChangeListener(dataValidity, orderModeHelper)
        orderModeHelper.addOrderListObserver(timeSlotListener)

        launch {
            LaunchMemberFlowContinuation(this@RegisterDataValidityTask, timeSlotListener).invoke()
        }

        launch {
            LaunchKpnAutoLoginFlowContinuation(this@RegisterDataValidityTask, timeSlotListener).invoke()
        }

        complete()
    }


    class TimeSlotChangeListener(
        val dataValidity: Invalidatable,
        private val orderModeHelper: OrderModeHelper
    ) : ListLoadListener {

        private var lastTimeSlot: TimeSlotSummary? = null
        var lastSummary: Member2? = null

        override fun onLoaded() {
            val previousTimeSlot = lastTimeSlot
            val deliveryMetadata = orderModeHelper.deliveryMetaData
            lastTimeSlot = deliveryMetadata?.timeSlotSummary

            // Two non-null slots match when date, start and end times are equal; otherwise both
            // must be null. So the first load with a slot (previous null) counts as a change.
            val samePreviousTimeSlot = when {
                previousTimeSlot != null && lastTimeSlot != null ->
                    lastTimeSlot?.deliveryDate == previousTimeSlot.deliveryDate &&
                            lastTimeSlot?.startTime == previousTimeSlot.startTime &&
                            lastTimeSlot?.endTime == previousTimeSlot.endTime
                else -> previousTimeSlot == lastTimeSlot
            }

            if (!samePreviousTimeSlot) {
                Logger2.log("Invalidating data validity: time slot changed")
                dataValidity.invalidate()
            }
        }

        override fun onFailed() {
            // Nothing
        }

        override fun onCleared() {
            // The slot is re-read here so the next onLoaded compares against the current slot and
            // does not invalidate again for it.
            lastTimeSlot = orderModeHelper.deliveryMetaData?.timeSlotSummary

            Logger2.log("Invalidating data validity: list invalidated")

            dataValidity.invalidate()
        }
    }

}
