package app.bridevel

import android.content.Context
import android.content.Intent
import android.os.Handler
import logging.Logger
import nl.ah.appie.belbetor.completed.status.ExitGateStatusService
import app.dorderio.BelbetorApiClient
import nl.ah.appie.dto.belbetor.ExitgateStatus
import nl.ah.appie.belbetor.completed.status.ExitGateServiceConnection

/**
 * Keeps the status of the store exit gate and notifies listeners when it changes.
 */
internal class ExitGateStatusHolder(
    apiClient: BelbetorApiClient,
    val exitGateStatusPoller: ExitGateServiceConnection,
    mainThreadHandler: Handler
) {
    /**
     * The last retrieved or set status.
     */
    var exitGateStatus: ExitgateStatus? = null

    /**
     * Listeners to monitor whenever the status changes.
     */
    var listeners: Set<ExitgateStatusListener> = emptySet()

    /**
     * Interface to retrieve exit gate status updates.
     */
    interface ExitgateStatusListener {
        /**
         * Invoked whenever the exit gate status has changed.
         * Only if the newer status differs from the latest status the update gets dispatched.
         */
        fun onExitgateStatusChanged(newStatus: ExitgateStatus?)
    }

    fun addListener(listener: ExitgateStatusListener) {
        listeners = listeners + listener
    }

    /**
     * Starts and binds the exit gate status service, which asks for the status once, hands it here and unbinds;
     * a second start while it is bound does nothing.
     */
    fun startPollingExitGateStatus() {
        val connection = exitGateStatusPoller
        if (connection.bound) {
            return
        }
        val intent = Intent(connection.context, ExitGateStatusService::class.java)
        try {
            // Started as well as bound, so the request outlives a short unbind.
            connection.context.startService(intent)
            connection.bound = connection.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: IllegalStateException) {
            // A background start is refused from Android O on: no poll then.
            Logger.e(e, "Failed to start polling")
        }
    }

    fun removeListener(listener: ExitgateStatusListener) {
        listeners = listeners - listener
    }

    /**
     * Stops and unbinds the exit gate status service.
     */
    fun stopPollingExitGateStatus() {
        exitGateStatusPoller.unbind()
    }

    /**
     * Sets new exit gate status notifying listeners in case of a change.
     *
     * @param newStatus The latest status.
     */
    fun updateStatus(newStatus: ExitgateStatus?) {
        // Equality guard: setting the same status twice, including null twice, notifies no one.
        if (exitGateStatus != newStatus) {
            // Stored before listeners are called, so a listener reading exitGateStatus sees the
            // new value.
            exitGateStatus = newStatus
            // Listeners is a read-only Set swapped as a whole, so iteration is over the snapshot
            // held at this moment.
            listeners.forEach {
                it.onExitgateStatusChanged(newStatus)
            }
        }
    }
}
