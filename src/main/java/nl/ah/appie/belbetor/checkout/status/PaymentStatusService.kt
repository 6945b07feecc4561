package nl.ah.appie.belbetor.checkout.status

import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import app.belbetor.rules.BelbeTorErrorReporter
import app.bridevel.PaymentStatusHolder
import app.dorderio.BelbetorApiClient
import app.payment3.PaymentStatusServiceBase
import nl.ah.appie.dto.belbetor.PaymentStatus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Polls the payment status of the self-scan trip and hands each status to the payment status
 * holder; after every answer or failure the [LifecycleHelper] decides whether to poll again, once
 * more as the last time, or to stop. [PaymentStatusHolder.start] starts and binds it; its base has
 * the service component (app.di2.ServiceInjector) set its parts in onCreate.
 */
class PaymentStatusService : PaymentStatusServiceBase() {

    inner class LocalBinder : Binder() {
        fun getService(): PaymentStatusService = this@PaymentStatusService
    }

    /** The bound connection, which stops and unbinds the service. */
    interface ServiceHandle {
        fun unbind()
    }

    interface LifecycleHelper {
        fun pollAction(isLastPoll: Boolean): PollAction

        enum class PollAction { YES, NO, LAST_TIME }
    }

    lateinit var apiClient: BelbetorApiClient
    internal lateinit var paymentRepository: PaymentStatusHolder
    internal lateinit var belbetorLogger: BelbeTorErrorReporter
    lateinit var lifecycleHelper: PollDecider

    var serviceHandle: ServiceHandle? = null
    var isLastPoll = false
    var pendingStatus: Call<PaymentStatus>? = null

    private val binder = LocalBinder()
    private val mainThreadHandler = Handler(Looper.getMainLooper())
    private var requestStarted = false
    private var destroyed = false

    override fun onBind(intent: Intent): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A second start while polling runs starts no second chain.
        if (!requestStarted) {
            requestStarted = true
            requestStatus(false)
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        pendingStatus?.cancel()
        mainThreadHandler.removeCallbacksAndMessages(null)
        requestStarted = false
        destroyed = true
        super.onDestroy()
    }

    /** Polls again from the main thread; [lastPoll] asks the backend for its last answer. */
    fun schedulePoll(lastPoll: Boolean) {
        mainThreadHandler.post { requestStatus(lastPoll) }
    }

    /** Stores the status, and restarts the poll time limit when the status changed. */
    fun handleStatus(status: PaymentStatus?) {
        val newStatus = status?.result?.status
        if (newStatus != lifecycleHelper.pollStatus.status) {
            lifecycleHelper.pollStatus = PollDecider.PollStatus(newStatus, SystemClock.uptimeMillis())
        }
        paymentRepository.updateStatus(status)
    }

    private fun requestStatus(lastPoll: Boolean) {
        if (destroyed) return
        isLastPoll = lastPoll
        val onReceived = StatusReceivedHandler(1, 0, PaymentStatusService::class.java, this, "handleStatus", "handleStatus(Lnl/ah/appie/dto/belbetor/PaymentStatus;)V")
        val onError = StatusErrorHandler(1, 0, PaymentStatusService::class.java, this, "handleError", "handleError(Ljava/lang/Throwable;)V")
        pendingStatus = apiClient.paymentApi.getPaymentStatus(apiClient.deviceId, null, lastPoll, null).apply {
            enqueue(object : Callback<PaymentStatus> {
                override fun onResponse(call: Call<PaymentStatus>, response: Response<PaymentStatus>) {
                    val body = response.body()
                    mainThreadHandler.post {
                        if (response.isSuccessful && body != null) onReceived(body) else onError(HttpException(response))
                    }
                }

                override fun onFailure(call: Call<PaymentStatus>, t: Throwable) {
                    mainThreadHandler.post { onError(t) }
                }
            })
        }
    }
}
