package app.bridevel

import android.content.Context
import android.content.Intent
import android.os.Handler
import app.navigation9.NavigationMarker
import app.belbetor.rules.BelbeTorErrorReporter
import app.dorderio.BelbetorApiClient
import nl.ah.appie.dto.belbetor.PaymentStatus
import nl.ah.appie.belbetor.checkout.status.PaymentStatusService
import nl.ah.appie.belbetor.checkout.status.PaymentStatusServiceConnection
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the status of the payment.
 *
 * Start Polling with [PaymentStatusHolder.start].
 * Stop Polling with [PaymentStatusHolder.stop].
 *
 * @property apiClient Interface to the service providing the latest status.
 */
internal class PaymentStatusHolder(
    val apiClient: BelbetorApiClient,
    val paymentStatusPoller: PaymentStatusServiceConnection,
    mainThreadHandler: Handler,
    belbetorLogger: BelbeTorErrorReporter,
) {
    /**
     * Stored under the NavigationMarker type; PaymentTotalsErrorHandler casts it back to
     * BelbeTorErrorReporter to report errors.
     */
    val belbetorLogger: NavigationMarker = belbetorLogger

    /**
     * Whether polling has been started; reset by [stop].
     */
    var isPollingStarted = false

    /**
     * The last retrieved or set status.
     */
    var lastStatus: PaymentStatus? = null

    // set when the payment prompt (PromptDialogFragment) is dismissed.
    var isAborted = false

    /**
     * Listeners to monitor whenever the status changes.
     */
    val listeners = CopyOnWriteArraySet<PaymentStatusListener>()

    /**
     * Interface to retrieve payment status updates.
     */
    interface PaymentStatusListener {
        /**
         * Invoked whenever the payment status has changed.
         * Only if the newer status differs from the latest status the update gets dispatched.
         */
        fun onPaymentStatusChanged(newStatus: PaymentStatus?)
    }

    /**
     * Stops polling and sets payment status to null.
     * @param cancelLaunchedSends If true, also resets [isPollingStarted].
     */
    fun stop(cancelLaunchedSends: Boolean) {
        // Clearing the status after unbinding notifies listeners with null, unless the status was
        // already null.
        paymentStatusPoller.unbind()
        updateStatus(null)
        if (cancelLaunchedSends) {
            // With false, isPollingStarted keeps its value even though the poller is unbound.
            isPollingStarted = false
        }
    }

    /**
     * Sets new payment status notifying listeners in case of a change.
     *
     * @param newStatus The latest status.
     */
    fun updateStatus(newStatus: PaymentStatus?) {
        // Duplicate statuses are dropped, so listeners hear only real changes.
        if (lastStatus != newStatus) {
            lastStatus = newStatus
            // CopyOnWriteArraySet lets listeners add or remove themselves during this loop without
            // a ConcurrentModificationException.
            listeners.forEach {
                it.onPaymentStatusChanged(newStatus)
            }
        }
    }

    /**
     * Starts polling for payment status.
     */
    fun start() {
        // Every listener gets the current status on start, even when it is unchanged or null,
        // unlike updateStatus.
        val status = lastStatus
        listeners.forEach {
            it.onPaymentStatusChanged(status)
        }
        // The bound flag keeps repeated start calls from starting and binding the service again.
        if (!paymentStatusPoller.bound) {
            with(paymentStatusPoller.context) {
                // Started as well as bound, so the service is not tied only to this binding.
                startService(Intent(this, PaymentStatusService::class.java))
                bindService(
                    Intent(this, PaymentStatusService::class.java),
                    paymentStatusPoller,
                    Context.BIND_AUTO_CREATE,
                )
                // Set right after bindService is called, not when the connection actually arrives.
                paymentStatusPoller.bound = true
            }
        }
    }
}
