/*
 * Coordinates one checkout across its screens. fetchPaymentTotals asks PaymentService for the
 * totals and routes the reply by its message code. On the pay-onward codes it stores the result in
 * checkoutState, publishes the totals and barcode, and starts status updates. PaymentRepository
 * then reports each status through onPaymentStatusChanged, which may run startPinPayment,
 * handlePaymentFailure or handleErrorMessage. handleErrorMessage turns each server message code
 * into a separate event that the screens observe. The analytics calls read the total saved in
 * checkoutState.totalsResult, so they report 0 until fetchPaymentTotals has succeeded.
 */
package nl.ah.appie.velvetia.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import api.ApiCallback
import api.PaymentService

import app.seldenex.SeldeNexRepository

import livedata.MutableEventFlow

import items.ItemUtils

import timber.log.Timber

import loading.ProgressState

import message.MessageType

import nl.ah.appie.dto.velvetia.Basket
import nl.ah.appie.dto.velvetia.Message
import nl.ah.appie.dto.velvetia.PaymentStatus
import nl.ah.appie.dto.velvetia.PaymentStatusResult
import nl.ah.appie.dto.velvetia.PaymentTotalsResult
import nl.ah.appie.dto.velvetia.Symbology
import nl.ah.appie.dto.velvetia.Totals

import payment.PaymentMethods

import repository.BasketRepository
import repository.PaymentRepository
import repository.SessionCache

import settings.CheckoutSettings

import state.CheckoutState

import status.StatusRepository

import tracking.CheckoutTracker
import tracking.PaymentEvent
import tracking.BraleVikItemsEvent

import util.SavedStateUtils

class VelvetiaCheckoutSharedViewModel(
  private val checkoutService: CheckoutTracker,
  private val basketRepository: BasketRepository,
  private val seldeNexRepository: SeldeNexRepository,
  private val checkoutSettings: CheckoutSettings,
  val paymentRepository: PaymentRepository,
  private val sessionCache: SessionCache,
  val statusRepository: StatusRepository,
  savedStateHandle: SavedStateHandle,
) : ViewModel(), PaymentRepository.Callback, StatusRepository.Listener {

  /**
   * The state is read from the SavedStateHandle on first use of checkoutState, not at
   * construction; the cast throws if the stored value is not a CheckoutState.
   */
  private val checkoutStateLazy: Lazy<CheckoutState> =
    lazy { SavedStateUtils.requireValue(savedStateHandle, "CHECKOUT_STATE") as CheckoutState }
  val checkoutState get() = checkoutStateLazy.value

  private val _viewState = MutableEventFlow<ProgressState>()
  val viewState: LiveData<ProgressState> get() = _viewState

  private val _startLoading = MutableEventFlow<Unit>()
  internal val startLoading: LiveData<Unit> get() = _startLoading

  private val _resume = MutableEventFlow<Unit>()
  internal val resume: LiveData<Unit> get() = _resume

  private val _statusMessage = MutableEventFlow<String?>()

  private val _reset = MutableEventFlow<Unit>()
  internal val reset: LiveData<Unit> get() = _reset

  private val _fullVerification = MutableEventFlow<Unit>()
  internal val fullVerification: LiveData<Unit> get() = _fullVerification

  private val _amountDueZero = MutableEventFlow<Unit>()
  internal val amountDueZero: LiveData<Unit> get() = _amountDueZero

  private val _amountDueNegative = MutableEventFlow<Unit>()
  internal val amountDueNegative: LiveData<Unit> get() = _amountDueNegative

  internal val payTowerEvent: LiveData<Unit> = MutableEventFlow<Unit>()

  private val _paymentPrompt = MutableEventFlow<Unit>()
  internal val paymentPrompt: LiveData<Unit> get() = _paymentPrompt

  private val _progressVisible = MutableEventFlow<Boolean>()
  internal val progressVisible: LiveData<Boolean> get() = _progressVisible

  private val _totals = MutableEventFlow<Totals>()
  internal val totals: LiveData<Totals> get() = _totals

  private val _barcode = MutableEventFlow<Pair<String, Symbology>>()
  internal val barcode: LiveData<Pair<String, Symbology>> get() = _barcode

  private val _pinRequest = MutableEventFlow<Unit>()
  internal val pinRequest: LiveData<Unit> get() = _pinRequest

  private val _pleaseWait = MutableEventFlow<Unit>()
  internal val pleaseWait: LiveData<Unit> get() = _pleaseWait

  private val _notPaid = MutableEventFlow<String?>()
  internal val notPaid: LiveData<String?> get() = _notPaid

  private val _transactionCanceled = MutableEventFlow<Unit>()
  internal val transactionCanceled: LiveData<Unit> get() = _transactionCanceled

  private val _checkoutTimeout = MutableEventFlow<Unit>()
  internal val checkoutTimeout: LiveData<Unit> get() = _checkoutTimeout

  private val _transactionNotFound = MutableEventFlow<Pair<MessageType, String?>>()
  internal val transactionNotFound: LiveData<Pair<MessageType, String?>> get()
  = _transactionNotFound

  private val _transactionError = MutableEventFlow<Unit>()
  internal val transactionError: LiveData<Unit> get() = _transactionError

  private val _followInstructions = MutableEventFlow<Unit>()
  internal val followInstructions: LiveData<Unit> get() = _followInstructions

  private val _paying = MutableEventFlow<Unit>()
  internal val paying: LiveData<Unit> get() = _paying

  private val _waitingStatus = MutableEventFlow<Unit>()
  internal val waitingStatus: LiveData<Unit> get() = _waitingStatus

  private val _appAbuse = MutableEventFlow<Pair<String?, String>>()
  internal val appAbuse: LiveData<Pair<String?, String>> get() = _appAbuse

  private val _emergencyShutdown = MutableEventFlow<String>()
  internal val emergencyShutdown: LiveData<String> get() = _emergencyShutdown

  private val _hardKill = MutableEventFlow<Pair<String?, String>>()
  internal val hardKill: LiveData<Pair<String?, String>> get() = _hardKill

  private val _softKill = MutableEventFlow<Pair<String?, String>>()
  internal val softKill: LiveData<Pair<String?, String>> get() = _softKill

  private val _genericError = MutableEventFlow<String?>()
  internal val genericError: LiveData<String?> get() = _genericError

  /**
   * Holds the last value passed to setProgressShown, so the screen can read it without observing
   * progressVisible; it starts as true.
   */
  var progressShown = true

  /** The handscanner session the checkout runs in (its store). */
  val velvetiaSession: SessionCache
    get() = sessionCache

  /** The checkout's analytics: its tracker and page name. */
  val checkoutAnalytics: CheckoutTracker
    get() = checkoutService

  /** The screen sets these events itself when it resumes a checkout. */
  internal val viewStateMutable: MutableEventFlow<ProgressState>
    get() = _viewState

  internal val resumeMutable: MutableEventFlow<Unit>
    get() = _resume

  internal val statusMessageMutable: MutableEventFlow<String?>
    get() = _statusMessage

  /** A payment that was open at the pay tower goes on: the pay tower's event. */
  internal val resumeTrigger: MutableEventFlow<Unit>
    get() = payTowerEvent as MutableEventFlow<Unit>


  /**
   * Shows LOADING and signals startLoading before the request, then settles the view state from
   * the callback. A network failure only sets ERROR.
   */
  fun fetchPaymentTotals() {
    _viewState.o(ProgressState.LOADING)
    _startLoading.o(Unit)
    val apiClient = paymentRepository.apiClient
    (apiClient.service as PaymentService).getPaymentTotals(apiClient.sessionId(), null).enqueue(ApiCallback(
      { paymentTotals ->
        Timber.d("Got payment totals: %s", paymentTotals)

        // A reply with no message has a null code and reaches the else branch, where let does
        // nothing, so the view state is left at LOADING.
        when (paymentTotals.message?.code) {
          "RESUME_PAYMENT",
          "GOTO_PAYTOWER",
          -> {
            _viewState.o(ProgressState.HIDDEN)
            // Saving the result in checkoutState lets the later analytics calls read its total;
            // the !! throws if either of these codes arrives without a result.
            checkoutState.totalsResult = paymentTotals.result!!
            applyPaymentTotals(paymentTotals.result!!)
            // Status updates start only after the totals are saved, so any status callback that
            // follows already finds totalsResult filled.
            paymentRepository.startStatusUpdates()
          }

          "AMOUNT_DUE_ZERO" -> {
            _viewState.o(ProgressState.HIDDEN)
            _amountDueZero.o(Unit)
          }

          "AMOUNT_DUE_NEGATIVE" -> {
            _viewState.o(ProgressState.HIDDEN)
            _amountDueNegative.o(Unit)
          }

          else -> paymentTotals.message?.let(::handleErrorMessage)
        }
      },
      { error ->
        Timber.d("Failed to get payment totals!")
        _viewState.o(ProgressState.ERROR)
      },
    ))
  }

  /**
   * Publishes the totals and the barcode with its symbology. It signals waitingStatus only while
   * no payment has started, and it turns the progress indicator back on.
   */
  fun applyPaymentTotals(result: PaymentTotalsResult) {
    _totals.o(result.totals)

    if (result.barcode == null) {
      Timber.d(
        "No barcode returned in PaymentTotalsResult. Actual data: $result. Current service: ${sessionCache.currentService}"
      )
    }

    _barcode.o(
      Pair(
        result.barcode!!,
        result.symbology!!,
      ))
    // With no status yet (lastStatus null) or a WAITING status, waitingStatus is signalled; any
    // other status, such as PAYING, leaves it unsent.
    val currentStatus = paymentRepository.lastStatus
    when {
      currentStatus == null || currentStatus.result?.status == PaymentStatusResult.Status.WAITING -> {
        _waitingStatus.o(Unit)
      }

      else -> Unit
    }
    setProgressShown(true)
  }

  /**
   * Clears the screen, shows please-wait and the PIN request, then records a successful PIN
   * PaymentEvent and a count of personal bonus items for analytics.
   */
  fun startPinPayment() {
    _viewState.o(ProgressState.HIDDEN)
    _reset.o(Unit)
    _pleaseWait.o(Unit)
    _pinRequest.o(Unit)

    val totalAmount = totalAmountOf(checkoutState.totalsResult)
    PaymentMethods.name(1)
    checkoutService.analytics.track(PaymentEvent(true, "PIN", totalAmount))

    // Personal bonus items in the basket; an item without a quantity counts once
    var braleVikItems = 0
    // The basket holder's value is cast to Basket, which throws if it is null or of another type.
    // For example, personal bonus items with quantities 2 and null, plus one non-bonus item, give
    // 2 + 1 + 0 = 3.
    for (item in (basketRepository.basketHolder.value as Basket).items) {
      braleVikItems += if (ItemUtils.hasBonus(item) && item.flags?.contains("PERSONAL") == true) {
        item.quantity ?: 1
      } else {
        0
      }
    }
    checkoutService.analytics.track(BraleVikItemsEvent(braleVikItems))
  }

  /**
   * A cancelled dismissal does nothing. Otherwise the code asks for status updates again (with
   * true) and raises pinRequest again.
   */
  override fun onPinDialogDismissed(isCancel: Boolean) {
    if (!isCancel) {
      paymentRepository.requestStatusUpdates(true)
      _pinRequest.o(Unit)
    }
  }

  internal fun setProgressShown(show: Boolean) {
    _progressVisible.o(show)
    progressShown = show
  }

  /**
   * Called by PaymentRepository with each new status. A null status, or a status not listed here,
   * is ignored.
   */
  override fun onPaymentStatusChanged(status: PaymentStatus?) {
    when (status?.result?.status) {
      PaymentStatusResult.Status.PAID -> {
        startPinPayment()
      }

      PaymentStatusResult.Status.NOTPAID -> {
        handlePaymentFailure(status?.message)
      }

      // Hides progress and marks the payment as in progress before deciding. An attached message
      // is routed by its code; without one, fullVerification is signalled.
      PaymentStatusResult.Status.VERIFICATION ->
        status?.message.also {
          setProgressShown(false)
          _paying.o(Unit)
          _viewState.o(ProgressState.HIDDEN)
          _reset.o(Unit)
          if (it != null) {
            handleErrorMessage(it)
          } else {
            _fullVerification.o(Unit)
          }
        }

      PaymentStatusResult.Status.PAYING -> {
        setProgressShown(false)
        _paying.o(Unit)
        // The text shown comes from checkoutState.statusMessage, not from the incoming status.
        _statusMessage.o(checkoutState.statusMessage?.message)
      }

      else -> Unit
    }
  }

  /**
   * Resets the screen and records a failed PaymentEvent with no method name and the saved total.
   * The message is routed only when one is present.
   */
  internal fun handlePaymentFailure(message: Message?) {
    _viewState.o(ProgressState.HIDDEN)
    _reset.o(Unit)
    checkoutService.analytics.track(PaymentEvent(false, null, totalAmountOf(checkoutState.totalsResult)))
    setProgressShown(true)

    if (message != null) {
      handleErrorMessage(message)
    }
  }

  /**
   * Gives 0 when there is no result or no totals; for example, before fetchPaymentTotals has
   * succeeded.
   */
  private fun totalAmountOf(result: PaymentTotalsResult?) = result?.totals?.total ?: 0

  /**
   * Each known code raises exactly one event, with its own payload. TRANSACTION_NOTPAID and
   * APP_ABUSE carry the card number from seldeNexRepository. The kill events carry the message
   * text and the code. TRANSACTION_PAID and PLEASE_WAIT share pleaseWait.
   */
  internal fun handleErrorMessage(message: Message) {
    _viewState.o(ProgressState.HIDDEN)
    when (message.code) {
      "TRANSACTION_NOTFOUND" -> _transactionNotFound.o(Pair(MessageType.ERROR, message.message))
      "TRANSACTION_ERR" -> _transactionError.o(Unit)
      "TRANSACTION_CANCELED" -> _transactionCanceled.o(Unit)
      "TRANSACTION_NOTPAID" -> _notPaid.o(seldeNexRepository.getCardNumber())
      "TRANSACTION_PAID" -> _pleaseWait.o(Unit)
      "FOLLOW_INSTRUCTIONS" -> _followInstructions.o(Unit)
      "CHECKOUT_TIMEOUT" -> _checkoutTimeout.o(Unit)
      "EMERGENCY_SHUTDOWN" -> _emergencyShutdown.o(message.code)
      "PLEASE_WAIT" -> _pleaseWait.o(Unit)
      "SOFT_KILL" -> _softKill.o(Pair(message.message, message.code))
      "HARD_KILL" -> _hardKill.o(Pair(message.message, message.code))
      "APP_ABUSE" -> _appAbuse.o(Pair(seldeNexRepository.getCardNumber(), message.code))
      "GENERIC_ERROR" -> _genericError.o(message.code)
      "FULL_VERIFICATION" -> _fullVerification.o(Unit)
      else -> {
        // Unknown codes are logged as an IllegalStateException and then shown through
        // transactionNotFound. ERROR-level messages become MessageType.ERROR, and every other
        // level becomes INFO.
        Timber.e(IllegalStateException("Unexpected error $message"))
        _transactionNotFound.o(
          Pair(
            if (message.level == Message.Level.ERROR) MessageType.ERROR else MessageType.INFO,
            message.message,
          )
        )
      }
    }
  }
}
