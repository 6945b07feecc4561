/*
 * Polls the exit gate status for the current store and mirrors each result into
 * ExitGateRepository. A start command clears the stored status and sends a request unless one is
 * already in flight. Each success or failure then asks LifecycleHelper whether to poll again at
 * once, notify the bound StatusListener, or stop. requestInFlight keeps repeated start commands
 * from stacking requests. After onDestroy, the destroyed flag and the cancelled pendingCall end
 * the loop.
 */
package nl.ah.appie.velvetia.completed.status

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import api.ZelfscanApiClient
import exitgate.RefreshDecision
import http.ApiCall
import injection.ZelfscanInjector
import javax.inject.Inject
import logging.Logger
import network.ApiCallback
import nl.ah.appie.dto.velvetia.ExitgateStatus
import nl.ah.appie.dto.velvetia.ExitgateStatusResult
import repository.ExitGateRepository

/**
 * Service that exposes the exit gate status.
 *
 * After each response the [LifecycleHelper] decides whether the status is requested again
 * or whether the [StatusListener] is notified instead.
 */
class ExitGateStatusService : Service() {
    companion object

    @Inject
    lateinit var apiClient: ZelfscanApiClient

    @Inject
    lateinit var lifecycleHelper: LifecycleHelper

    @Inject
    lateinit var exitGateRepository: ExitGateRepository

    /**
     * Set by a bound client and used only when the helper returns REQUEST; while it is null, that
     * decision notifies no one.
     */
    var statusListener: StatusListener? = null
    private var requestInFlight: Boolean = false
    private var destroyed: Boolean = false
    private var pendingCall: ApiCall<ExitgateStatus>? = null

    private val binder = ExitGateStatusBinder()

    interface StatusListener {
        /**
         * Called when the service stops requesting the exit gate status by itself.
         */
        fun onRefreshRequested()
    }

    inner class ExitGateStatusBinder : Binder() {

    }

    override fun onCreate() {
        super.onCreate()
        ZelfscanInjector.component.inject(this)
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!requestInFlight) {
            // Clears any earlier status before the new request, so observers of the repository see
            // null until a response arrives.
            updateStatus(null)
            requestStatus()
        }

        // If the process is killed, the system does not recreate the service to resume polling.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        pendingCall?.cancel()
        requestInFlight = false
        destroyed = true
        super.onDestroy()
    }

    private fun requestStatus() {
        // A callback that arrives after destruction can reach this method through a BACKGROUND
        // decision; this check stops it from starting another request.
        if (destroyed) return
        Logger.debug("Requesting exit gate status")
        requestInFlight = true
        // The second argument to getExitGateStatus is always passed as null here.
        val call = apiClient.service.getExitGateStatus(apiClient.storeId(), null)
        call.enqueue(ApiCallback(::onGetExitGateStatusSuccess, ::onGetExitGateStatusFailure, Handler()))
        pendingCall = call
    }

    private fun onGetExitGateStatusSuccess(exitgateStatus: ExitgateStatus) {
        Logger.debug("Received exit gate status: ${exitgateStatus.result?.status} " +
                "(code ${exitgateStatus.message?.code})")
        updateStatus(exitgateStatus)
        refreshIfNeeded()
    }

    private fun onGetExitGateStatusFailure(throwable: Throwable) {
        Logger.error("Failed to get exit gate status!")
        // A failure leaves the stored status unchanged but still goes through the same refresh
        // decision, so polling continues after errors whenever the helper answers BACKGROUND.
        refreshIfNeeded()
    }

    private fun refreshIfNeeded() {
        // Cleared before the decision, so that either the BACKGROUND branch or a later start
        // command can send the next request.
        requestInFlight = false
        when (lifecycleHelper.refreshNeeded()) {
            RefreshDecision.BACKGROUND -> {
                requestStatus()
            }
            RefreshDecision.REQUEST -> {
                statusListener?.onRefreshRequested()
            }
            else -> { /* no-op */ }
        }
    }

    private fun updateStatus(status: ExitgateStatus?) {
        // The helper is told every status, including repeats and null. The repository is written
        // and notified only when the value differs by equals, so identical responses trigger no
        // notification.
        lifecycleHelper.onStatusChanged(status?.result?.status)
        if (exitGateRepository.status != status) {
            exitGateRepository.status = status
            exitGateRepository.notifyStatusChanged(status)
        }
    }

    interface LifecycleHelper {
        fun refreshNeeded(): RefreshDecision

        fun onStatusChanged(status: ExitgateStatusResult.Status?)
    }
}
