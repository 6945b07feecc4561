package repository

import android.content.Context
import android.content.Intent
import api.PaymentApiClient
import nl.ah.appie.dto.velvetia.PaymentStatus
import nl.ah.appie.velvetia.checkout.status.PaymentStatusService

/**
 * The handscanner checkout's payment: its backend calls, the status updates that the payment status
 * service asks for and keeps in [store], and the screens that hear about them.
 */
class PaymentRepository(
    private val context: Context,
    val apiClient: PaymentApiClient,
    private val store: data.PaymentRepository,
) {

    /** A checkout screen that hears about the payment. */
    interface Callback {
        fun onPinDialogDismissed(isCancel: Boolean)
        fun onPaymentStatusChanged(status: PaymentStatus?)
    }

    val listeners = mutableListOf<Callback>()

    /** The payment's last status, null before the first answer. */
    val lastStatus: PaymentStatus?
        get() = store.paymentStatus

    /** A payment runs at the pay tower's terminal: the checkout can't be left then. */
    var paymentInProgress = false

    /** The payment's last status, as the status service stored it. */
    val paymentStatus: PaymentStatus?
        get() = store.paymentStatus

    /** Polls the status of the payment that runs (a resumed checkout). */
    fun startStatusPolling() {
        startStatusUpdates()
    }

    /** Stops the payment's status updates and forgets its status; with [notifyListeners] the screens hear that it has none. */
    fun cancelPayment(notifyListeners: Boolean) {
        paymentInProgress = false
        context.stopService(Intent(context, PaymentStatusService::class.java))
        store.updatePaymentStatus(null)
        if (notifyListeners) listeners.toList().forEach { it.onPaymentStatusChanged(null) }
    }

    /** Starts asking the backend for the payment's status until it is final. */
    fun startStatusUpdates() {
        context.startService(Intent(context, PaymentStatusService::class.java))
    }

    /** Asks for the status again; with [restart] a running series of requests starts over. */
    fun requestStatusUpdates(restart: Boolean) {
        if (restart) context.stopService(Intent(context, PaymentStatusService::class.java))
        startStatusUpdates()
    }
}
