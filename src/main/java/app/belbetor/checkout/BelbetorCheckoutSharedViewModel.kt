/*
 * Turns checkout progress into UI events. It collects a started flag from the trip repository
 * between onResume and stopCollecting. It receives payment status updates as a PaymentStatusHolder
 * listener and requests payment totals through an enqueued Retrofit call. Each outcome is written
 * to a SingleEventLiveData, and most of these also have a public alias property. The status and
 * totals paths both go through setRedirectedToPay. Server message codes are routed to
 * handleErrorMessage, and onCleared both cancels collection and removes this instance from the
 * repository's listeners.
 */
package app.belbetor.checkout

import logging.Logger2
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.seldenex.SeldeNexRepository
import evteTro.presenter.ProgressIndicatorState
import app.hilt.injection.LogLevel
import app.lifecycle.observer.SingleEventLiveData
import app.belbetor.TripRepositoryWrapper
import app.bridevel.PaymentStatusHolder
import app.bridevel.PaymentTotalsErrorHandler
import app.bridevel.BelbetorBasketRepository
import app.bridevel.BelbetorState
import mockserver.MockServerPreferences
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.PaymentStatus
import nl.ah.appie.dto.belbetor.PaymentStatusResult
import nl.ah.appie.dto.belbetor.PaymentTotals
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import nl.ah.appie.dto.belbetor.PaymentTotalsResult
import nl.ah.appie.dto.belbetor.Symbology
import nl.ah.appie.dto.belbetor.Totals
import bratetix.ItemStateFactory
import bratetix.ScanScreenListener

/**
 * savedStateHandle is a plain parameter that only the lazy initializer of lazyState captures.
 */
class BelbetorCheckoutSharedViewModel internal constructor(
    val analyticsManager: ItemStateFactory,
    private val screenViewAnalyticsManager: ScanScreenListener,
    val basketRepository: BelbetorBasketRepository,
    val seldeNexRepository: SeldeNexRepository,
    mockServerPreferences: MockServerPreferences,
    val observeBelbetorStateUseCase: TripRepositoryWrapper,
    internal val paymentRepository: PaymentStatusHolder,
    internal val sessionCache: BelbetorState,
    savedStateHandle: SavedStateHandle
) : ViewModel(), PaymentStatusHolder.PaymentStatusListener {

    /**
     * Set by onResume and cleared by stopCollecting; only the job held here at that moment is
     * cancelled.
     */
    var stateJob: Job? = null

    /**
     * Resolved on the first read of state. If nothing is stored under "state", a default
     * BelbetorCheckoutState is used, and that default is not written back to the handle.
     */
    private val lazyState: Lazy<BelbetorCheckoutState> = lazy {
        savedStateHandle.get<BelbetorCheckoutState>("state") ?: BelbetorCheckoutState()
    }
    /**
     * Every read returns the same instance from lazyState; the PAYING branch reads redirectMessage
     * from it.
     */
    val state: BelbetorCheckoutState
        get() = lazyState.value
    /**
     * Starts true, while a fresh BelbetorCheckoutState defaults its own flag to false; the two
     * values are kept apart.
     */
    internal var redirectedToPay: Boolean = true

    /**
     * In this class it is set to LOADING only by fetchPaymentStatus, and set to HIDDEN by
     * handleErrorMessage and the VERIFICATION, PAID and NOTPAID branches.
     */
    internal val loadingState = SingleEventLiveData<ProgressIndicatorState>()
    val loadingStateLiveData: SingleEventLiveData<ProgressIndicatorState> = loadingState
    private val showLoadingEvent = SingleEventLiveData<Unit>()
    val showLoadingEventLiveData: SingleEventLiveData<Unit> = showLoadingEvent
    private val showErrorEvent = SingleEventLiveData<Unit>()
    val showErrorEventLiveData: SingleEventLiveData<Unit> = showErrorEvent
    /**
     * Has no public alias here; the PAYING branch posts the saved redirect message text, which is
     * null when no redirectMessage was saved.
     */
    internal val errorMessage = SingleEventLiveData<String?>()
    internal val hideLoadingEvent = SingleEventLiveData<Unit>()
    val hideLoadingEventLiveData: SingleEventLiveData<Unit> = hideLoadingEvent

    private val fullVerificationEvent = SingleEventLiveData<Unit>()
    val fullVerificationEventLiveData: SingleEventLiveData<Unit> =
        fullVerificationEvent
    internal val payingEvent = SingleEventLiveData<Unit>()
    val payingEventLiveData: SingleEventLiveData<Unit> = payingEvent
    private val paidEvent = SingleEventLiveData<Unit>()
    val paidEventLiveData: SingleEventLiveData<Unit> = paidEvent
    private val notPaidEvent = SingleEventLiveData<Any>()
    private val cancelledEvent = SingleEventLiveData<Unit>()
    val cancelledEventLiveData: SingleEventLiveData<Unit> = cancelledEvent
    private val redirectedToPayState = SingleEventLiveData<Boolean>()
    val redirectedToPayStateLiveData: SingleEventLiveData<Boolean> = redirectedToPayState
    private val paymentTotals = SingleEventLiveData<Totals?>()
    val paymentTotalsLiveData: SingleEventLiveData<Totals?> = paymentTotals
    private val barcodeAndSymbology = SingleEventLiveData<Pair<String, Symbology>>()
    val barcodeAndSymbologyLiveData: SingleEventLiveData<Pair<String, Symbology>> =
        barcodeAndSymbology
    internal val paymentCompletedEvent = SingleEventLiveData<Unit>()
    val paymentCompletedEventLiveData: SingleEventLiveData<Unit> = paymentCompletedEvent
    internal val shutdownEvent = SingleEventLiveData<Unit>()
    val shutdownEventLiveData: SingleEventLiveData<Unit> = shutdownEvent
    private val transactionNotPaidMessage = SingleEventLiveData<String?>()
    val transactionNotPaidMessageLiveData: SingleEventLiveData<String?> =
        transactionNotPaidMessage
    private val transactionCancelledEvent = SingleEventLiveData<Unit>()
    val transactionCancelledEventLiveData: SingleEventLiveData<Unit> =
        transactionCancelledEvent
    private val waitingEvent = SingleEventLiveData<Unit>()
    val waitingEventLiveData: SingleEventLiveData<Unit> = waitingEvent
    internal val checkoutTimeoutEvent = SingleEventLiveData<Unit>()
    val checkoutTimeoutEventLiveData: SingleEventLiveData<Unit> = checkoutTimeoutEvent
    /**
     * Posted for TRANSACTION_NOTFOUND with ERROR, and for unrecognised codes with a level derived
     * from the message.
     */
    private val errorPair = SingleEventLiveData<Pair<LogLevel, String>>()
    val errorPairLiveData: SingleEventLiveData<Pair<LogLevel, String>> = errorPair
    private val noBarcodeEvent = SingleEventLiveData<Unit>()
    val noBarcodeEventLiveData: SingleEventLiveData<Unit> = noBarcodeEvent
    private val followInstructionsEvent = SingleEventLiveData<Unit>()

    /**
     * The first value is the previous card number from seldeNexRepository, not message text; the
     * second is the code, so it is "APP_ABUSE".
     */
    private val appAbusePair = SingleEventLiveData<Pair<String?, String>>()
    val appAbusePairLiveData: SingleEventLiveData<Pair<String?, String>> = appAbusePair
    val followInstructionsEventLiveData: SingleEventLiveData<Unit> = followInstructionsEvent
    private val emergencyShutdownMessage = SingleEventLiveData<String?>()
    private val transactionErrorEvent = SingleEventLiveData<Unit>()
    val emergencyShutdownMessageLiveData: SingleEventLiveData<String?> =
        emergencyShutdownMessage
    val transactionErrorEventLiveData: SingleEventLiveData<Unit> = transactionErrorEvent

    /**
     * Holds the message text first and the code second; softKillPair below uses the same order.
     */
    private val hardKillPair = SingleEventLiveData<Pair<String, String>>()
    val hardKillPairLiveData: SingleEventLiveData<Pair<String, String>> = hardKillPair
    private val softKillPair = SingleEventLiveData<Pair<String, String>>()
    val softKillPairLiveData: SingleEventLiveData<Pair<String, String>> = softKillPair
    private val genericErrorMessage = SingleEventLiveData<String?>()
    val genericErrorMessageLiveData: SingleEventLiveData<String?> = genericErrorMessage

    fun onResume() {
        // Each emitted value of belbetorStarted goes to onBelbetorStatusChanged until
        // stopCollecting or onCleared cancels this job.
        stateJob = viewModelScope.launch {
            observeBelbetorStateUseCase.belbetorTripRepository.belbetorStarted
                .collect(::onBelbetorStatusChanged)
        }
    }

    /** Stops following the trip (the screen is paused). */
    fun stopCollecting() {
        stateJob?.cancel()
        stateJob = null
    }

    /** The screen is gone for good: the payment status no longer comes here. */
    override fun onCleared() {
        // Collection is cancelled first, then this listener is detached, so neither source can
        // post to events after clearing.
        stopCollecting()
        paymentRepository.listeners.remove(this)
    }

    /** The checkout screen is shown. */
    fun trackAnalyticsAtStart() = screenViewAnalyticsManager.showCheckout()

    /** The progress indicator's button: the checkout is given up, polling stops and the screen closes. */
    fun cancelCheckout() {
        paymentRepository.stop(true)
        shutdownEvent.value = Unit
    }

    /**
     * Only false acts: it stops the payment repository with the same argument as cancelCheckout
     * and posts paymentCompletedEvent, but not shutdownEvent.
     */
    private fun onBelbetorStatusChanged(started: Boolean) {
        if (!started) {
            paymentRepository.stop(true)
            paymentCompletedEvent.value = Unit
        }
    }

    /**
     * Maps a message code from the server to the matching UI event.
     * Unknown codes are logged and shown as an error or info message.
     */
    internal fun handleErrorMessage(message: Message) {
        // Hidden before the code is matched, so every code, known or not, ends the progress
        // indicator.
        loadingState.value = ProgressIndicatorState.HIDDEN
        // PLEASE_WAIT and TRANSACTION_PAID both post shutdownEvent. TRANSACTION_NOTPAID posts the
        // previous card number rather than the message text.
        when (message.code) {
            "CHECKOUT_TIMEOUT" -> checkoutTimeoutEvent.value = Unit
            "PLEASE_WAIT" -> shutdownEvent.value = Unit
            "TRANSACTION_NOTPAID" -> transactionNotPaidMessage.value =
                seldeNexRepository.getPreviousCardNumber()
            "TRANSACTION_PAID" -> shutdownEvent.value = Unit
            "TRANSACTION_ERR" -> transactionErrorEvent.value = Unit
            "FOLLOW_INSTRUCTIONS" -> followInstructionsEvent.value = Unit
            "TRANSACTION_NOTFOUND" -> errorPair.value = LogLevel.ERROR to message.message
            "FULL_VERIFICATION" -> fullVerificationEvent.value = Unit
            "TRANSACTION_CANCELED" -> transactionCancelledEvent.value = Unit
            "GENERIC_ERROR" -> genericErrorMessage.value = message.message
            "EMERGENCY_SHUTDOWN" -> emergencyShutdownMessage.value = message.message
            "APP_ABUSE" -> appAbusePair.value = seldeNexRepository.getPreviousCardNumber() to message.code
            "HARD_KILL" -> hardKillPair.value = message.message to message.code
            "SOFT_KILL" -> softKillPair.value = message.message to message.code
            else -> {
                Logger2.broadcaster.errorThrowable(IllegalStateException("Unexpected error $message"))
                // Example: an unknown code with level ERROR posts (LogLevel.ERROR,
                // message.message); any other level posts LogLevel.INFO with the same text.
                errorPair.value =
                    (if (message.level == Message.Level.ERROR) LogLevel.ERROR else LogLevel.INFO) to message.message
            }
        }
    }

    /**
     * Requests the payment totals while showing the loading state.
     */
    fun fetchPaymentStatus() {
        // Both loading signals are raised before the request, so the UI shows progress while the
        // call is in flight.
        loadingState.value = ProgressIndicatorState.LOADING
        showLoadingEvent.value = Unit
        val apiClient = paymentRepository.apiClient
        // The totals arrive through onPaymentTotalsReceived; a failure (or an answer without totals) only posts the
        // error event.
        val onError = PaymentTotalsErrorHandler({ showErrorEvent.value = Unit }, paymentRepository)
        // Retrofit on Android delivers enqueue callbacks on the main thread, and the direct .value
        // writes in the callbacks depend on that.
        apiClient.paymentApi.getPaymentTotals(apiClient.deviceId, null).enqueue(object : Callback<PaymentTotals> {
            override fun onResponse(call: Call<PaymentTotals>, response: Response<PaymentTotals>) {
                val result = response.body()?.result
                // A successful response still counts as an error when the body or its result is
                // null. For example, HTTP 200 with no body reports "No payment totals (HTTP 200)".
                if (response.isSuccessful && result != null) onPaymentTotalsReceived(result)
                else onError(IllegalStateException("No payment totals (HTTP ${response.code()})"))
            }

            override fun onFailure(call: Call<PaymentTotals>, t: Throwable) = onError(t)
        })
    }

    override fun onPaymentStatusChanged(belbetorStatus: PaymentStatus?) {
        // A null status, a null result or a status such as WAITING falls through to else and
        // changes nothing.
        when (belbetorStatus?.result?.status) {
            PaymentStatusResult.Status.VERIFICATION -> {
                val message = belbetorStatus?.message
                // Verification clears the redirect and posts the no-barcode event before hiding
                // loading.
                setRedirectedToPay(false)
                noBarcodeEvent.value = Unit
                loadingState.value = ProgressIndicatorState.HIDDEN
                hideLoadingEvent.value = Unit
                // With no message only fullVerificationEvent fires. Otherwise handleErrorMessage
                // maps the code; for example, FULL_VERIFICATION reaches the same event, and that
                // path hides loading a second time.
                if (message == null) fullVerificationEvent.value = Unit else handleErrorMessage(
                    message
                )
            }
            PaymentStatusResult.Status.PAYING -> {
                setRedirectedToPay(false)
                noBarcodeEvent.value = Unit
                // PAYING leaves the loading state unchanged and posts the saved redirect message
                // text, or null.
                errorMessage.value = state.redirectMessage?.message
            }
            PaymentStatusResult.Status.PAID -> {
                loadingState.value = ProgressIndicatorState.HIDDEN
                hideLoadingEvent.value = Unit
                // The paid dialog leads to the completed screen (the exit gate's barcode).
                paidEvent.value = Unit
                shutdownEvent.value = Unit
                paymentCompletedEvent.value = Unit
            }
            PaymentStatusResult.Status.NOTPAID -> {
                val message = belbetorStatus?.message
                loadingState.value = ProgressIndicatorState.HIDDEN
                hideLoadingEvent.value = Unit
                // Redirect is set back to true. Without a message, NOTPAID only hides loading and
                // sets the redirect; with one, the code is mapped as above.
                setRedirectedToPay(true)
                message?.let { handleErrorMessage(message = it) }
            }
            else -> Unit // no other statuses listened to
        }
    }

    /**
     * The LiveData is posted before the field is updated. state.redirectedToPay is never changed
     * here, so the saved state keeps its own value.
     */
    fun setRedirectedToPay(redirected: Boolean) {
        redirectedToPayState.value = redirected
        redirectedToPay = redirected
    }

    /**
     * Reached from the fetchPaymentStatus callback only when the response succeeded and carried a
     * result.
     */
    fun onPaymentTotalsReceived(paymentTotalsResult: PaymentTotalsResult) {
        val totals = paymentTotalsResult.totals
        // The totals are posted even when null, so observers can receive a null Totals.
        paymentTotals.value = totals

        when {
            paymentTotalsResult.barcode == null -> Logger2.broadcaster.debug(
                "No barcode returned in PaymentTotalsResult. " +
                    "Actual data: $paymentTotalsResult. "
                    + "Current service: ${sessionCache.serviceResult}"
            )
        }

        // When barcode or symbology is null the no-barcode event is posted; the debug log above
        // records the payload and current service.
        val paymentBarcode = paymentTotalsResult.barcode
        val symbology = paymentTotalsResult.symbology
        // Both parts are needed. For example, a barcode with a null symbology posts noBarcodeEvent
        // and nothing to barcodeAndSymbology.
        if (paymentBarcode != null && symbology != null) {
            barcodeAndSymbology.value = paymentBarcode to symbology
        } else {
            noBarcodeEvent.value = Unit
        }

        // The waiting event is posted when no status has arrived yet or the last one is WAITING. A
        // last status of PAYING posts nothing here.
        if (paymentRepository.lastStatus == null || paymentRepository.lastStatus?.result?.status == PaymentStatusResult.Status.WAITING) {
            waitingEvent.value = Unit
        }
        // Runs whichever barcode branch was taken, so receiving totals always marks the flow as
        // redirected to pay.
        setRedirectedToPay(true)
    }
}
