/*
 * Coordinates a self-scan trip: it starts a session, fetches the trip, sends scanned barcodes to
 * the basket, and passes basket and session results on to every registered observer. Before each
 * API call, resetTimeout raises pendingCalls. The result handlers lower it again, and a disconnect
 * or a reset sets it to zero. The busy flag comes from that counter together with the basket's
 * queued updates. startTrip checks the terms first. acceptTerms then refreshes or starts the
 * session. refreshSession skips the fetch when a trip is already in progress and replays the
 * cached basket instead.
 */
package app.bridevel

import app.seldenex.SeldeNexRepository
import dispatchers.AppDispatchers
import app.network.ConnectionMonitor
import app.navigation9.BelbeTorError
import bratetix.ItemStateFactory
import app.belbetor.rules.BelbeTorErrorReporter
import app.belbetor.rules.hasBokFlag
import app.belbetor.session.BelbetorSessionRepository
import app.belbetor.terms.BelbetorTermsRepository
import app.dranerix.SeldeNexItemCallback
import app.ui.components.DispatchFunction3
import result.Result2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.ah.appie.dto.belbetor.Basket
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.Prompt
import nl.ah.appie.dto.belbetor.Redirect
import nl.ah.appie.dto.belbetor.Subtotals
import nl.ah.appie.dto.belbetor.Trip
import timber.log.Timber
import java.math.BigDecimal
import java.util.Timer
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Implements the connection, basket-observer and scan-listener interfaces, so one object receives
 * connectivity, basket and barcode events.
 */
class BelbetorTripRepository internal constructor(
    private val barcodeRepository: ScanResultDispatcher,
    private val basketRepository: BelbetorBasketRepository,
    internal val seldeNexRepository: SeldeNexRepository,
    private val sessionRepository: BelbetorSessionRepository,
    private val termsRepository: BelbetorTermsRepository,
    internal val belbetorAnalyticsManager: ItemStateFactory,
    internal val prefs: BelbetorSettings,
    internal val belbetorLogger: BelbeTorErrorReporter,
    sessionMonitor: BelbetorSessionMonitor,
) : ConnectionMonitor.ConnectionListener, BelbetorBasketRepository.Observer, ScanResultDispatcher.Listener {

    /**
     * The callbacks this repository sends to each registered observer; shouldInterceptBarcode lets
     * an observer claim a raw barcode before onBarcode checks it against the known ranges.
     */
    interface BelbetorObserver {
        fun onBusyChanged(busy: Boolean)
        fun onBarcodeUnknown(barcode: String)
        fun onBarcodeAccepted(barcode: String)
        fun onSubtotalsChanged(subtotals: Subtotals)
        fun onItemsChanged(items: List<Item>)
        fun onMessage(message: Message)
        fun onCleared()
        fun onRedirect(redirectEnum: Redirect, message: Message?)
        fun onPromptRequired(prompt: Prompt)
        fun onError(throwable: Throwable)
        fun shouldInterceptBarcode(barcode: String): Boolean
    }

    /** An observer that also hears of the trip's start and of scans on the screen that owns the trip. */
    interface ItemsObserverListener : BelbetorObserver {
        /**
         * Called from onTripSuccess only for observers of this subtype, found through a safe cast.
         */
        fun onTripStarted()
        fun onBelbetorStarted()
        fun onBarcodeAcceptedWithCard(seldeNex: String)
        fun onItemScanned(item: Item)
        /**
         * Defaults to a no-op, so implementers need not react to the clear that notifyReset sends.
         */
        override fun onCleared() = Unit
    }

    /**
     * SupervisorJob keeps one failing launched coroutine from cancelling the scope or its sibling
     * jobs.
     */
    internal val scope: CoroutineScope = CoroutineScope(AppDispatchers.default + SupervisorJob())
    /**
     * Replaced on every resetTimeout, because a cancelled Timer cannot schedule again.
     */
    private var timer = Timer()
    /** Whether a self-scan trip has started (set once a trip loads, cleared by [reset]). */
    val belbetorStarted = MutableStateFlow(false)
    /**
     * Reads and writes belbetorStarted.value, so every change is seen by collectors of that flow.
     */
    private var tripInProgress by belbetorStarted::value
    /**
     * Kept so that a startTrip made while an earlier start is still active launches nothing new.
     */
    private var startTripJob: Job? = null

    val _busy = MutableStateFlow(false)
    var isBusy by ObservableFlagProperty(this)
    /**
     * Count of outstanding calls: raised by resetTimeout, lowered by decrementPendingCalls but
     * never below zero, and set to zero by onDisconnected and reset.
     */
    var pendingCalls by ObservableQuantityProperty(this)
    /**
     * A copy-on-write set lets observers be added or removed while a forEach is running; adding
     * the same observer twice keeps one entry.
     */
    internal val observers = CopyOnWriteArraySet<BelbetorObserver>()
    internal var ready = true

    /**
     * Registers for card-number changes, basket updates and session-monitor refreshes as soon as
     * the repository is built.
     */
    init {
        seldeNexRepository.addListener(DeviceUuidListener(this))
        basketRepository.addObserver(this)
        RepositoryRefreshListener(this).also {
            sessionMonitor.listeners.add(it)
        }
    }

    /**
     * The first basket item carrying the BOK flag becomes the card number; subtotals go to all
     * observers before the item list.
     */
    override fun onBasketUpdated(basket: Basket) {
        basket.items.firstOrNull { it.hasBokFlag() }?.let {
            seldeNexRepository.setCardNumber(it.barcode)
        }
        observers.forEach { it.onSubtotalsChanged(basket.totals) }
        observers.forEach { it.onItemsChanged(basket.items) }
    }

    fun addObserver(observer: BelbetorObserver) {
        observers.add(observer)
        // A new observer learns the busy state at once, judged here from pendingCalls alone,
        // without the basket's queued updates.
        observer.onBusyChanged(pendingCalls > 0)
    }

    fun startTrip() {
        // When terms are required, only the redirect is sent: no timeout is started and no session
        // is requested.
        if (termsRepository.isTermsRequired()) {
            notifyRedirect(Redirect.ACCEPT_TERMS, null)
        } else {
            resetTimeout()
            val job = startTripJob
            if (job != null && job.isActive) {
                Timber.d("Trip start already in progress")
            } else {
                startTripJob = scope.launch(Dispatchers.IO) {
                    // Both outcomes lower pendingCalls first, which balances the rise made by
                    // resetTimeout above.
                    when (val res = sessionRepository.startSession()) {
                        is Result2.Failure -> {
                            decrementPendingCalls()
                            onFailure(res.error)
                        }
                        is Result2.Success -> {
                            decrementPendingCalls()

                            val session = res.value
                            // With no redirect, a message is shown and the trip cleared, or else
                            // the session is refreshed. PAY and BONUS_CARD redirect and clear.
                            // QUIT and ACCEPT_TERMS only redirect and keep the basket.
                            when (val redirect = session.redirect) {
                                null -> if (session.message != null) {
                                    handleMessage(session.message!!)
                                    notifyReset()
                                } else {
                                    refreshSession()
                                }
                                Redirect.PAY, Redirect.BONUS_CARD -> {
                                    notifyRedirect(redirect, session.message)
                                    notifyReset()
                                }
                                Redirect.QUIT, Redirect.ACCEPT_TERMS -> {
                                    notifyRedirect(redirect, session.message)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun acceptTerms() {
        resetTimeout()
        scope.launch(Dispatchers.IO) {
            when (val result = termsRepository.acceptTerms()) {
                is Result2.Success -> {
                    decrementPendingCalls()
                    // After a successful accept, this repository becomes the scan listener; an
                    // active session is then refreshed, otherwise a new trip is started.
                    setOwner(true)
                    if (sessionRepository.hasActiveSession()) {
                        refreshSession(); return@launch
                    }
                    startTrip()
                }
                is Result2.Failure -> {
                    decrementPendingCalls()
                    // The API error is replaced by a generic exception, which goes to the
                    // observers and is reported as a POST request event on /rules.
                    val error = Exception("Accepting terms failed").also(::onFailure)
                    belbetorLogger.report(BelbeTorError.ApiRequestEvent(BelbeTorError.HttpMethod.POST, "/rules", error))
                }
            }
        }
    }

    override fun onConnected() {
        // Once back online, any basket updates queued while offline are flushed.
        if (basketRepository.pendingUpdates.hasPendingUpdates()) {
            basketRepository.scheduleUpdateTask(null)
        }
    }

    override fun onDisconnected() {
        pendingCalls = 0
    }

    internal fun decrementPendingCalls() {
        // The guard keeps a late or repeated result from pushing the counter below zero.
        if (0 < pendingCalls) pendingCalls--
    }

    private fun notifyRedirect(redirect: Redirect, message: Message?) = observers.forEach { it.onRedirect(redirect, message) }

    // A cancelled Timer cannot be reused, so every call starts a fresh one.
    private fun resetTimeout() {
        pendingCalls++
        timer.cancel()
        timer = Timer()
        // The task runs 5000 ms after the latest call; an earlier pending task is dropped with the
        // old timer.
        timer.schedule(PendingCallsTimerTask(this), 5000L)
    }

    /** The member confirmed ending the trip: the basket and session are cleared and the observers told so. */
    fun confirmClose() {
        reset()
        notifyReset()
    }

    /** The member goes on with the trip (or starts it again after a reset): the session is asked for again. */
    fun retry() {
        startTrip()
    }

    fun removeObserver(observer: BelbetorObserver) {
        observers.remove(observer)
    }

    /**
     * Cancels the in-flight basket call, adds itself as basket observer again, and drops queued
     * updates and the cached basket (under the cache's lock). Observers get only an empty item
     * list; confirmClose adds the onCleared notice.
     */
    fun reset() {
        basketRepository.apiCallFuture?.cancel()
        basketRepository.addObserver(this)
        _busy.value = false
        basketRepository.pendingUpdates = PendingUpdates()
        synchronized(basketRepository.cache) {
            basketRepository.cache.basket = Basket()
        }
        sessionRepository.clearMocks()
        pendingCalls = 0
        tripInProgress = false
        ready = true
        observers.forEach { it.onItemsChanged(emptyList()) }
    }

    fun scanBarcode(
        barcode: String,
        successCallback: (Item?) -> Unit,
        failureCallback: (Throwable) -> Unit,
    ) {
        resetTimeout()
        // Only the first 13 characters are sent, with each group separator replaced by an
        // underscore; a 15-character code loses its last two. The handlers still receive the raw
        // barcode.
        val cleanBarcode = barcode.take(13).replace('\u001d', '_')
        val onComplete = ScanTripHandler(this, barcode)
        val onPrompt = PromptItemHandler(this, barcode, successCallback)
        val onFailure = FailureCallbackHandler(this, failureCallback)
        basketRepository.scanBarcode(cleanBarcode, onComplete, onPrompt, onFailure)
    }

    fun addItem(item: Item): Item? {
        val onTrip = this::onTripSuccess
        val onError = this::onFailure
        return basketRepository.removeItem(item.barcode, onTrip, onError)
    }

    private fun notifyReset() {
        // Schedules a basket update with no argument, then tells every observer that the trip was
        // cleared.
        basketRepository.scheduleUpdateTask(null)
        observers.forEach { it.onCleared() }
    }

    /**
     * An attempt below 1 goes to addItem; otherwise attempt is passed to updateQuantity as its
     * first argument, so attempt 0 calls addItem and attempt 3 calls updateQuantity(3, …).
     */
    fun addItemWithRetries(item: Item, attempt: Int): Item? = when {
        attempt < 1 -> addItem(item)
        else -> basketRepository.updateQuantity(
            attempt,
            item.barcode,
            this::onTripSuccess,
            this::onFailure
        )
    }

    internal fun updateBusy() {
        // Busy while any call is outstanding or any basket update is still queued.
        isBusy = pendingCalls > 0 || basketRepository.pendingUpdates.hasPendingUpdates()
    }

    private fun refreshSession() {
        // Once a trip is in progress, nothing is fetched: observers are cleared and then given the
        // cached basket again.
        if (tripInProgress) {
            notifyReset()
            onBasketUpdated(basketRepository.cache.basket)
            return
        }
        resetTimeout()
        val onLoadSuccess = DispatchFunction3(2, this, null)
        val onLoadFailed = ErrorCallbackHandler(this, this::onFailure)
        // The trip-fetch success path is wrapped around onLoadSuccess, and both failure paths
        // share one handler that ends in onFailure.
        val onGetSuccess = TripOrConstraintLambda(0, basketRepository, onLoadSuccess)
        val onGetFailed = onLoadFailed
        basketRepository.apiClient.fetchTrip(onGetSuccess, onGetFailed)
    }

    internal fun onFailure(throwable: Throwable) {
        observers.forEach { it.onError(throwable) }
    }

    /** Tells the observers of a failed call. */
    internal fun notifyError(throwable: Throwable) = onFailure(throwable)

    private fun handleMessage(message: Message) {
        // A gift card return message is only shown while the basket holds a gift card.
        if (message.code == "RETURN_GIFTCARD" && basketRepository.cache.basket.items.none { "GFT" in (it.flags ?: emptyList()) }) return

        observers.forEach { it.onMessage(message) }
    }

    override fun onBarcode(barcode: String) {
        // Every observer is asked, even after one has intercepted the barcode.
        if (true !in observers.map { it.shouldInterceptBarcode(barcode) }) {
            // A barcode reaching this point is taken, so the dispatcher's stored one is cleared.
            barcodeRepository.barcode = null
            val barcodeInt = barcode.toBigDecimalOrNull()
            // A numeric barcode is accepted when it lies within any range, both ends included:
            // with minRange 100 and maxRange 200, 150 is accepted. A non-numeric or out-of-range
            // barcode is unknown.
            if (barcodeInt != null && barcodeRepository.eanRisList.any {
                val minR = BigDecimal(it.minRange)
                val maxR = BigDecimal(it.maxRange)
                barcodeInt >= minR && barcodeInt <= maxR
            }) {
                observers.forEach { obs -> obs.onBarcodeAccepted(barcode) }
            } else {
                observers.forEach { obs -> obs.onBarcodeUnknown(barcode) }
            }
        }
    }

    internal fun onTripSuccess(trip: Trip) {
        // Marks the trip started before notifying anyone, so later refreshSession calls replay the
        // cache instead of fetching.
        tripInProgress = true
        observers.forEach { (it as? ItemsObserverListener)?.onTripStarted() }
        notifyReset()
        // Only the first of redirect, prompt and message that is present is handled; a redirect
        // outranks the other two.
        when {
            trip.redirect != null -> notifyRedirect(trip.redirect!!, trip.message)
            trip.prompt != null -> observers.forEach {
                it.onPromptRequired(trip.prompt!!)
            }
            trip.message != null -> handleMessage(trip.message!!)
        }
    }

    fun requestTrip(onSuccess: (Trip) -> Unit, onFailure: (Throwable) -> Unit) {
        resetTimeout()
        // Built like refreshSession, but with getTrip, and the caller's callbacks receive the
        // result or the failure.
        val onGetError = BelbetorActionHandler(this, onFailure)
        val onGetSuccess = DispatchFunction3(2, this, onSuccess)
        val onLoadError = onGetError
        val onLoadSuccess = TripOrConstraintLambda(0, basketRepository, onGetSuccess)
        basketRepository.apiClient.getTrip(onLoadSuccess, onLoadError)
    }

    /**
     * Every basket update event, whether started, failed or finished, recomputes the busy flag.
     */
    override fun onUpdateStarted() = updateBusy()
    override fun onUpdateFailed() = updateBusy()
    override fun onUpdateFinished() = updateBusy()

    fun setOwner(owner: Boolean) {
        // With owner true this repository receives scans; then dispatchBarcode is called on the
        // dispatcher.
        barcodeRepository.listener = if (owner) this else null
        barcodeRepository.dispatchBarcode()
    }

    /** Takes the item out of the basket; null when the basket does not hold it. */
    fun removeItem(item: Item): Item? = basketRepository.removeItem(item.barcode, this::onTripSuccess, this::onFailure)

    /** Takes the loyalty card (the basket's BOK item) out of the trip, so that a new one can be scanned. */
    fun clearCard() {
        basketRepository.cache.basket.items.firstOrNull { it.hasBokFlag() }?.let(::removeItem)
    }

    /**
     * Adds the loyalty card [seldeNex] to the trip; [successCallback] gets the trip's card item and
     * whether the trip came back with a message.
     */
    fun updateSeldeNex(
        seldeNex: String,
        successCallback: SeldeNexItemCallback,
        failureCallback: (Throwable) -> Unit,
    ) {
        resetTimeout()
        // The card is added with quantity 1; failures go straight to the caller's callback and not
        // to the observers.
        basketRepository.apiClient.addItem(seldeNex, 1, TripResultHandler(this, successCallback, seldeNex), failureCallback)
    }
}
