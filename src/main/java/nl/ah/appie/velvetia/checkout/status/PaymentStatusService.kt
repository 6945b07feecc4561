/*
 * Runs a payment-status request loop as a started and bound service. Each response is stored in
 * PaymentRepository, and the injected LifecycleHelper then picks the next step: request again with
 * polling off, request once more with polling on, or stop and notify the listener. The fields
 * requestStarted, destroyed, polling and pendingCall are shared between the request method, its
 * callbacks and the lifecycle methods. onCreate must inject before onStartCommand runs, and
 * onDestroy cancels the call in flight and blocks further requests.
 */
package nl.ah.appie.velvetia.checkout.status

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder

import api.CallbackAdapter

import data.PaymentRepository

import di.VelvetiaInjector

import javax.inject.Inject

import network.ApiClient

import nl.ah.appie.dto.velvetia.Message
import nl.ah.appie.dto.velvetia.PaymentStatus
import nl.ah.appie.dto.velvetia.PaymentStatusResult

import polling.PollAction

class PaymentStatusService : Service() {

    /**
     * Returned from onBind; it declares no members of its own.
     */
    inner class LocalBinder : Binder()

    /**
     * Called once the helper answers DONE, after either a response or a failure.
     */
    interface PaymentStatusListener {
        fun onPaymentFinished()
    }

    interface LifecycleHelper {
        fun onStatusChanged(status: PaymentStatusResult.Status?)

        /**
         * Receives the polling flag of the request that just completed.
         */
        fun nextAction(polling: Boolean): PollAction
    }

    @Inject lateinit var apiClient: ApiClient
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var lifecycleHelper: LifecycleHelper

    private val binder = LocalBinder()
    /**
     * The most recently enqueued call, replaced on every request, cancelled in onDestroy, and
     * checked for cancellation when a failure ends the loop.
     */
    private var pendingCall: retrofit2.Call<PaymentStatus>? = null
    private var statusListener: PaymentStatusListener? = null
    /**
     * Lets onStartCommand begin the loop only once per service instance.
     */
    private var requestStarted = false
    /**
     * Once set, requestPaymentStatus returns at once, so callbacks arriving after onDestroy
     * enqueue nothing new.
     */
    private var destroyed = false
    private var polling = false

    fun setOnPaymentFinishedListener(statusListener: PaymentStatusListener?) {
        this.statusListener = statusListener
    }

    /**
     * Each callback may call this method again, which forms the poll loop; for example
     * POLL_STATUS_LATER_WITH_RESET sends a request with polling false, LAST_POLL_WITH_RESET sends
     * one with polling true, and DONE ends the loop.
     */
    private fun requestPaymentStatus(polling: Boolean) {
        if (destroyed) return

        timber.log.Timber.d("Requesting payment status")

        // Stored in the field because the callbacks read the field, not this parameter, when
        // asking the helper for the next action.
        this.polling = polling
        requestStarted = true

        pendingCall = apiClient
            .service
            .getPaymentStatus(
                apiClient.checkoutId(),
                null,
                polling,
                null
            )
            .apply {
                enqueue(
                    CallbackAdapter(
                        { payload: PaymentStatus ->
                            timber.log.Timber.d("Received payment status: ${payload.result?.status} (code ${payload.message?.code})")
                            // Stored first so the helper has seen the newest status through
                            // onStatusChanged before nextAction decides.
                            handlePaymentStatus(payload)

                            when (lifecycleHelper.nextAction(this@PaymentStatusService.polling)) {
                                PollAction.POLL_STATUS_LATER_WITH_RESET -> requestPaymentStatus(false)
                                PollAction.LAST_POLL_WITH_RESET -> requestPaymentStatus(true)
                                PollAction.DONE -> statusListener?.onPaymentFinished()
                            }
                        },
                        { throwable: Throwable ->
                            timber.log.Timber.w("Failed to get payment status")

                            when (lifecycleHelper.nextAction(this@PaymentStatusService.polling)) {
                                PollAction.POLL_STATUS_LATER_WITH_RESET -> requestPaymentStatus(false)
                                PollAction.LAST_POLL_WITH_RESET -> requestPaymentStatus(true)
                                PollAction.DONE -> {
                                    // A call cancelled by onDestroy clears the stored status to
                                    // null; any other failure stores a NOTPAID result with code
                                    // CHECKOUT_TIMEOUT, so observers still see a final status.
                                    if (pendingCall?.isCanceled == true) {
                                        paymentRepository.updatePaymentStatus(null)
                                    } else {
                                        paymentRepository.updatePaymentStatus(
                                            PaymentStatus(
                                                message = Message(code = "CHECKOUT_TIMEOUT"),
                                                result = PaymentStatusResult(
                                                    status = PaymentStatusResult.Status.NOTPAID,
                                                )
                                            )
                                        )
                                    }

                                    statusListener?.onPaymentFinished()
                                }
                            }
                        },
                        Handler()
                    )
                )
            }
    }

    /**
     * The helper is told about the status before the repository stores it.
     */
    private fun handlePaymentStatus(paymentStatus: PaymentStatus?) {
        lifecycleHelper.onStatusChanged(paymentStatus?.result?.status)
        paymentRepository.updatePaymentStatus(paymentStatus)
    }

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onCreate() {
        super.onCreate()

        // Fills the lateinit fields, which must happen before onStartCommand sends the first
        // request.
        VelvetiaInjector.component.inject(this)
    }

    override fun onDestroy() {
        // Cancelling the call leads to its failure callback, which sees isCanceled as true.
        pendingCall?.cancel()
        requestStarted = false
        destroyed = true
        polling = false

        super.onDestroy()
    }

    /**
     * Later start commands arrive while requestStarted is true and do nothing. START_NOT_STICKY
     * keeps the system from recreating the service after killing it.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!requestStarted) {
            // Clear any previous status before the first request.
            handlePaymentStatus(null)
            requestPaymentStatus(false)
        }

        return START_NOT_STICKY
    }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }
}
