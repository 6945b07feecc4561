/*
 * Follows the exit gate status while the screen is resumed. When the gate reports USED, it stops
 * polling, clears the gate and trip state, and fires one-shot events for the screen. onResume
 * registers this object as the holder's listener and replays the status the holder already has,
 * and onPause unregisters it. emitPaidBarcode works on its own: it reads the payment holder's last
 * status and, when that is PAID, emits the barcode.
 */
package app.belbetor.viewmodel

import app.lifecycle.observer.SingleEventLiveData
import app.preferences5.PreferencesHolder
import app.bridevel.ExitGateStatusHolder
import app.bridevel.PaidBarcode
import app.bridevel.PaymentStatusHolder
import app.bridevel.BelbetorTripRepository
import androidx.lifecycle.ViewModel
import mockserver.MockServerPreferences
import java.time.LocalDate
import nl.ah.appie.dto.belbetor.ExitgateStatus
import nl.ah.appie.dto.belbetor.ExitgateStatusResult
import nl.ah.appie.dto.belbetor.PaymentStatusResult

internal class BelbeTorViewModel(
    private val exitGateRepository: ExitGateStatusHolder,
    private val getOblanorSurveySentDateUseCase: PreferencesHolder,
    private val mockableRandomGenerator: MockableRandom,
    private val paymentRepository: PaymentStatusHolder,
    private val tripRepository: BelbetorTripRepository,
    mockServerPreferences: MockServerPreferences
) : ViewModel(),
    ExitGateStatusHolder.ExitgateStatusListener {

    val surveyCheckedEvents = SingleEventLiveData<Unit>()
    val finishedEvents = SingleEventLiveData<Unit>()
    val surveyInvitationEvents = SingleEventLiveData<Unit>()
    val paidBarcodeEvents = SingleEventLiveData<PaidBarcode>()
    val exitGateUsedEvents = SingleEventLiveData<Unit>()
    val surveyDismissedEvents = SingleEventLiveData<Unit>()

    /**
     * Only a USED status acts here. A null status, a null result or any other status value is
     * ignored.
     */
    override fun onExitgateStatusChanged(status: ExitgateStatus?) {
        when (status?.result?.status) {
            ExitgateStatusResult.Status.USED -> handleExitGateUsed()
            else -> Unit
        }
    }

    /**
     * while the screen is in front it follows the exit gate; the current status is replayed,
     * and without one the exit gate status is asked for.
     */
    fun onResume() {
        exitGateRepository.addListener(this)
        onExitgateStatusChanged(exitGateRepository.exitGateStatus)
        if (exitGateRepository.exitGateStatus == null) {
            exitGateRepository.startPollingExitGateStatus()
        }
    }

    fun onPause() {
        exitGateRepository.removeListener(this)
    }

    /** Asks for the exit gate status again. */
    fun onRetryClicked() {
        exitGateRepository.startPollingExitGateStatus()
    }

    fun emitPaidBarcode() {
        val status = paymentRepository.lastStatus?.result?.status
        when (status) {
            PaymentStatusResult.Status.PAID -> {
                paymentRepository.lastStatus?.result?.let {
                    // A PAID result must carry both barcode and symbology, because either being
                    // null throws a NullPointerException here.
                    paidBarcodeEvents.value = PaidBarcode(it.barcode!!, it.symbology!!)
                }
            }
            else -> Unit
        }
    }

    fun handleExitGateUsed() {
        // The gate tear-down and the trip reset run before any event is emitted, so observers
        // reacting to the events see the finished state.
        exitGateRepository.removeListener(this)
        exitGateRepository.stopPollingExitGateStatus()
        exitGateRepository.updateStatus(null)
        tripRepository.reset()
        val lastSurveySentDate = getOblanorSurveySentDateUseCase.getSurveySentDate("velvetia_survey")
        val now = LocalDate.now()
        // An invitation is considered only when no survey date is stored or today is strictly
        // after that date plus three months. The exact three-month day itself does not qualify.
        if (lastSurveySentDate == null || now.isAfter(lastSurveySentDate.plusMonths(3))) {
            // nextFloat returns a value in [0, 1), so this passes for draws from 0 up to and
            // including 0.05, which is about one call in twenty.
            if (random() <= 0.05f) {
                surveyInvitationEvents.value = Unit
            }
        }
        // These two events are emitted on every call, whether or not an invitation was sent.
        finishedEvents.value = Unit
        surveyCheckedEvents.value = Unit
    }

    /**
     * The draw comes from the injected generator instead of Random directly, so substituting the
     * generator controls the outcome.
     */
    private fun random(): Float {
        return mockableRandomGenerator.nextFloat()
    }
}
