/*
 * Drives the completed-checkout screen through one-shot events. The exit barcode comes from the
 * stored payment status. While resumed, the view model listens to the exit-gate repository and
 * starts and binds its service if no gate status is known yet. finishFlow runs on the close action
 * or when the gate reports USED. It stops the service, clears the gate and trip state, and may
 * trigger the Mopinion survey with a 5% chance unless one was sent within three months. Survey and
 * close events always follow.
 */
package nl.ah.appie.velvetia.completed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import common.MockableRandomGenerator

import data.ExitBarcode
import data.ExitGateRepository
import data.PaymentRepository
import data.TripRepository

import debug.ZelfscanDebugPreferences

import livedata.MutableEventFlow

import java.time.LocalDate

import javax.inject.Inject

import nl.ah.appie.dto.velvetia.ExitgateStatus
import nl.ah.appie.dto.velvetia.ExitgateStatusResult
import nl.ah.appie.dto.velvetia.PaymentResultResult
import nl.ah.appie.dto.velvetia.PaymentStatusResult

import survey.MopinionLauncher

class VelvetiaCompletedViewModel @Inject constructor(
    private val exitGateRepository: ExitGateRepository,
    private val mockableRandomGenerator: MockableRandomGenerator,
    private val oblanorLauncher: MopinionLauncher,
    private val paymentRepository: PaymentRepository,
    private val tripRepository: TripRepository,
    val velvetiaDebugPreferences: ZelfscanDebugPreferences
) : ViewModel(), ExitGateRepository.Listener {

    /**
     * Each event is a private MutableEventFlow paired with a public read-only LiveData view.
     */
    private val closeEvent = MutableEventFlow<Unit>()
    val closeState: LiveData<Unit> = closeEvent
    private val surveyEvent = MutableEventFlow<Unit>()
    val surveyState: LiveData<Unit> = surveyEvent
    private val oblanorEvent = MutableEventFlow<Unit>()
    val oblanorState: LiveData<Unit> = oblanorEvent
    private val barcodeEvent = MutableEventFlow<ExitBarcode?>()
    val barcodeState: LiveData<ExitBarcode?> = barcodeEvent
    private val pauseEvent = MutableEventFlow<Unit>()
    val pauseState: LiveData<Unit> = pauseEvent
    private val resumeEvent = MutableEventFlow<Unit>()
    val resumeState: LiveData<Unit> = resumeEvent

    /**
     * For example, a PAID result with barcode and symbology emits an ExitBarcode, while any other
     * status or a null status returns without emitting. A PAID result must carry both barcode and
     * symbology.
     */
    fun publishBarcode() {
        // Only a paid status carries an exit barcode
        val barcode = when (paymentRepository.paymentStatus?.result?.status) {
            PaymentStatusResult.Status.PAID -> paymentRepository
                .paymentStatus
                ?.result
                ?.let { result ->
                    ExitBarcode(
                        barcode = result.barcode!!,
                        symbology = result.symbology!!
                    )
                }
            else -> {
                PaymentResultResult.PaymentResult.PAID
                null
            }
        } ?: return

        barcodeEvent.o(barcode)
    }

    /**
     * The current gate status is replayed to the listeners right after registering, so a status
     * already at USED ends the flow at once.
     */
    fun onResume() {
        resumeEvent.o(Unit)
        // The listener list is replaced with a new list rather than changed in place.
        exitGateRepository.listeners = exitGateRepository.listeners + this
        exitGateRepository.notifyListeners(exitGateRepository.exitgateStatus)
        if (exitGateRepository.exitgateStatus == null) {
            try {
                val connection = exitGateRepository.serviceConnection
                // The isBound flag keeps repeated resumes from starting and binding the service
                // again.
                if (!connection.isBound) {
                    connection.context.startService(connection.serviceIntent())
                    connection.context.bindService(connection.serviceIntent(), connection, Context.BIND_AUTO_CREATE)
                    connection.isBound = true
                }
            } catch (e: IllegalStateException) {
                // The exception is rethrown below API level P and only logged from P upward.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    throw e
                }
                timber.log.Timber.e(e)
            }
        }
    }

    fun onPause() {
        // Unregisters before emitting the pause event, so gate changes while paused are not
        // handled here.
        exitGateRepository.listeners = exitGateRepository.listeners - this
        pauseEvent.o(Unit)
    }

    fun finishFlow() {
        // Removing the listener first keeps status changes during cleanup from calling finishFlow
        // again.
        exitGateRepository.listeners = exitGateRepository.listeners - this
        exitGateRepository.serviceConnection.stop()
        exitGateRepository.clearStatus()
        tripRepository.clearTrip()

        val surveyKey = "survey_sent" + "velvetia_survey"
        val surveyPreferences = oblanorLauncher.preferences.sharedPreferences as SharedPreferences
        // The date is stored as an epoch day; when the key is absent, the date is null.
        val surveySentDate = if (surveyPreferences.contains(surveyKey)) {
            LocalDate.ofEpochDay(surveyPreferences.getLong(surveyKey, 0L))
        } else {
            null
        }
        // A survey sent on day D counts as recent until today is after D plus three months; with
        // no stored date it never counts as recent.
        val hasFilledSurveyRecently =
            surveySentDate != null && !LocalDate.now().isAfter(surveySentDate.plusMonths(3L))

        // With nextFloat at or below 0.05 the Mopinion event fires, which is roughly one in twenty
        // finishes.
        if (!hasFilledSurveyRecently && mockableRandomGenerator.nextFloat() <= 0.05f) {
            oblanorEvent.o(Unit)
        }

        // These fire on every finish, after any Mopinion event.
        surveyEvent.o(Unit)
        closeEvent.o(Unit)
    }

    /**
     * Only USED ends the flow; any other status, including null, is ignored.
     */
    override fun onExitgateStatusChanged(status: ExitgateStatus?) {
        when (status?.result?.status) {
            ExitgateStatusResult.Status.USED -> finishFlow()
            else -> return
        }
    }
}
