/*
 * Presenter for the scan list screen: it turns trip repository callbacks (items, prompts,
 * redirects, messages, errors) and flows from the injected use cases into ListViewState events,
 * all written to stateFlow on the main thread through postViewEvent. onResume registers the
 * presenter as a trip observer and starts the coroutines and LiveData observation, onPause undoes
 * all of that, and onDestroy cancels the whole scope. A scanned bonus card goes from
 * onBarcodeAcceptedWithCard through updateSeldeNex to onPendingChanged, which runs the action
 * stored by runWhenReady or reports an error. The items state and the isConnectionLost and
 * hasTechnicalError flags are shared between the callbacks, so connection recovery can retry a
 * failed load.
 */
package nl.ah.appie.belbetor.list

import bratetix.ItemStateFactory
import bratetix.ScanScreenListener
import app.seldenex.SeldeNexRepository
import bonuses.toPersonalBonusesViewData
import kotlinx.coroutines.Dispatchers
import app.hilt.injection.NoticeDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import livedata.ViewEventSource as OneShotObserver
import livedata.observeOnce
import app.network.ConnectionState
import app.network.WifiConnectionMonitor
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.Prompt
import nl.ah.appie.dto.belbetor.Redirect
import nl.ah.appie.dto.belbetor.Subtotals
import app.bralevik.GetPersonalBonusesUseCase as BraleVikUseCase
import app.belbetor.rules.hasArtFlag
import app.belbetor.rules.hasBonusFlag
import app.belbetor.rules.hasNoBokOrAikFlag
import app.belbetor.rules.hasWagFlag
import app.belbetor.rules.isSpecialOffer
import app.dranerix.SeldeNexItemCallback
import app.dranerix.BelbetorErrorHandler
import app.dranerix.BelbetorListErrorCallback
import app.dranerix.BelbetorListItemsObserver
import app.dranerix.BelbetorListView2
import belbetor.sound.BelbetorSoundPlayer
import belbetor.sound.SoundEffect
import store.connection.StoreConnectionStateFacade
import timber.log.Timber
import app.tracking6.EventTracker
import app.bridevel.BelbetorHost
import app.bridevel.BelbetorTripRepository
import app.belbetor.BelbetorStateHolder
import app.belbetor.BelbetorTripRepositoryHolder
import app.belbetor.TripRepositoryProvider
import app.lifecycle.observer.SingleEventLiveData

/**
 * The class serves as both the view contract and the trip observer. Trip callbacks reach it only
 * between tripRepository.addObserver in onResume and removeObserver in onPause.
 */
class BelbetorListPresenter(
    internal val seldeNexRepository: SeldeNexRepository,
    private val eventTracker: EventTracker,
    private val isBelbetorStartedUseCase: BelbetorTripRepositoryHolder,
    private val observeItemScannedUseCase: BelbetorStateHolder,
    private val observeBelbetorStateOnlyChangesUseCase: TripRepositoryProvider,
    private val observeStoreConnectionUseCase: StoreConnectionStateFacade,
    private val soundPlayer: BelbetorSoundPlayer,
    private val tripRepository: BelbetorTripRepository,
    private val wifiConnectionMonitor: WifiConnectionMonitor,
    private val belbetorAnalyticsManager: ItemStateFactory,
    private val belbetorScreenViewAnalyticsManager: ScanScreenListener,
    private val belbetorListMessageHandler: BelbetorErrorHandler,
    private val belbetorStateRepository: BelbetorHost,
    private val getPersonalBonusesUseCase: BraleVikUseCase,
) : BelbetorListView2,
    BelbetorTripRepository.ItemsObserverListener {

    /** Collects the belbetor state changes while resumed. */
    private var belbetorStateJob: Job? = null
    /** Collects the store connection changes while resumed. */
    private var storeConnectionJob: Job? = null
    /** Loads the personal bonuses while resumed. */
    private var personalBonusesJob: Job? = null
    /** Collects the scanned items while resumed. */
    private var itemScannedJob: Job? = null

    override val isBonusOnlyMode: Boolean = false
    private val swipeEnabled: Boolean = true
    /**
     * SupervisorJob keeps one failing child from cancelling the others, and Main.immediate runs a
     * launch at once when the caller is already on the main thread; after onDestroy cancels this
     * context, new launches do not run.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    override val stateFlow: OneShotObserver<ListViewState> = OneShotObserver()
    /**
     * Newest first, as stored by onItemsChanged; it holds scanned items only, never the personal
     * bonuses entry.
     */
    private var items = listOf<Item>()
    private var isConnectionLost = false
    private var hasTechnicalError = false
    /**
     * Replaced by runWhenReady and run by onPendingChanged when a card update succeeds.
     */
    override var onPending: () -> Unit = {}
    val itemsObserver = BelbetorListItemsObserver(this)

    /**
     * An empty result and a failed Result (through getOrNull) both become null, so showItems's
     * listOfNotNull adds no bonuses entry for them.
     */
    private suspend fun loadPersonalBonuses(): List<*>? {
        if (isBonusOnlyMode) return null
        val result = getPersonalBonusesUseCase()
        val bonuses = result.getOrNull()

        return if (bonuses.isNullOrEmpty()) null else bonuses
    }

    override fun onBelbetorStarted() {
        if (swipeEnabled) postViewEvent(ListViewState.SetupSwipeToDelete)
    }

    /**
     * Handles a scanned bonus card: shows a dialog when the card is already in use or when switching
     * cards is not allowed, otherwise stores the card and updates the trip with it.
     */
    override fun onBarcodeAcceptedWithCard(seldeNex: String) {
        // The branch order matters: the same card as the stored one gives a dialog, no stored card
        // accepts the scan, and any other card is refused. For example, with stored "A" and
        // scanned "B", the last branch runs.
        val hasNoCard = seldeNexRepository.getCardNumber().isNullOrEmpty()
        if (seldeNex == seldeNexRepository.getCardNumber()) {
            belbetorListMessageHandler.showCurrentSeldeNexScannedDialog()
            belbetorStateRepository.onSessionStarted()
        } else if (hasNoCard) {
            this.postViewEvent(ListViewState.HideScanSeldeNexDialog)
            seldeNexRepository.setCardNumber(seldeNex)
            val onComplete: (Throwable?) -> Unit = ::onPendingChanged
            // A card that is already verified updates the trip at once; otherwise the trip's card
            // is cleared and the update waits for the first emission of the card flow.
            if (seldeNexRepository.getVerifiedCardNumber() == seldeNex) {
                updateSeldeNex(seldeNex, onComplete)
            } else {
                tripRepository.clearCard()
                seldeNexRepository.getCardFlow(seldeNex).observeOnce {
                    updateSeldeNex(seldeNex, onComplete)
                }
            }
        } else {
            belbetorListMessageHandler.showSwitchingSeldeNexNotAllowedDialog()
            belbetorStateRepository.onSessionStarted()
        }
    }

    override fun onItemScanned(item: Item) {
        tripRepository.addItem(item)
    }

    override fun onRedirect(redirect: Redirect, message: Message?) {
        when (redirect) {
            Redirect.BONUS_CARD -> postViewEvent(ListViewState.ShowScanSeldeNexDialog)
            Redirect.PAY -> postViewEvent(ListViewState.ShowCheckout(message))
            Redirect.ACCEPT_TERMS -> {
                // Ownership is released while the terms prompt is up; selectAnswer takes it back.
                tripRepository.setOwner(false)
                postViewEvent(ListViewState.HideLoader)
                postViewEvent(ListViewState.ShowAcceptTermsPrompt)
                belbetorScreenViewAnalyticsManager.showBenefits()
            }
            // onMessage returns Unit, which is never null, so the trip is reset only when no
            // message came with QUIT.
            Redirect.QUIT -> message?.let(::onMessage)
                ?: tripRepository.reset()
        }
    }

    private fun onPendingChanged(throwable: Throwable?) {
        // A null throwable means success.
        if (throwable == null) onPending.invoke() else onError(throwable)
    }

    override fun onItemClicked(item: Item) {
        // The first matching branch wins, so an item with the bonus flag never opens the product
        // popup; items matching neither branch do nothing.
        when {
            item.hasBonusFlag() -> belbetorScreenViewAnalyticsManager.showBraleVikItem()

            item.hasNoBokOrAikFlag() && item.hasArtFlag() ->
                belbetorScreenViewAnalyticsManager.showProductPopup(
                    item = item,
                    isUserLoggedIn = false
                )
        }
    }

    override fun onBraleVikClicked() {
        postViewEvent(ListViewState.ShowBraleVikScreen)
    }

    fun postViewEvent(event: ListViewState) {
        // Each event gets its own coroutine on Main, so callers on Dispatchers.Default, such as
        // the bonuses job in onResume, still write stateFlow on the main thread.
        scope.launch(Dispatchers.Main) { stateFlow.value = event }
    }

    /**
     * Updates the trip with the scanned bonus card and reports the outcome to [onPendingChangedOp].
     */
    fun updateSeldeNex(scanResult: String, onPendingChangedOp: (Throwable?) -> Unit) {
        // Success reaches the caller as null through the trailing lambda, and failure as the
        // throwable.
        tripRepository.updateSeldeNex(
            seldeNex = scanResult,
            successCallback = SeldeNexItemCallback(this, scanResult) { onPendingChangedOp(null) },
            failureCallback = { onPendingChangedOp(it) },
        )
    }

    /**
     * Shows the scanned items together with the personal bonuses. Nothing happens when there are
     * no scanned items, unless [force] is set.
     */
    fun showItems(force: Boolean) {
        // onResume passes false so an empty list is not redrawn; onItemsChanged, refreshList and
        // render pass true.
        if (items.isEmpty() && !force) return
        scope.launch {
            // The bonuses are fetched again on every call; no result is cached.
            val bonuses = loadPersonalBonuses()
            // The bonuses form one extra entry after the scanned items: items [C, B, A] with
            // bonuses give [C, B, A, bonuses].
            val newItems = items + listOfNotNull(bonuses?.toPersonalBonusesViewData())
            postViewEvent(ListViewState.ShowItems(newItems))
            if (isBonusOnlyMode) if (newItems.isEmpty()) postViewEvent(ListViewState.ShowEmptyState) else postViewEvent(ListViewState.HideEmptyState)
        }
    }

    override fun onItemsChanged(items: List<Item>) {
        // Payment is available when at least one incoming item has the flag, checked before any
        // filtering.
        postViewEvent(ListViewState.SetPaymentAvailable(items.any { it.hasNoBokOrAikFlag() }))
        // asReversed returns a view over the incoming list, while the filter branch builds a new
        // list.
        this.items = if (isBonusOnlyMode) {
            items.asReversed().filter { it.isSpecialOffer() || it.hasWagFlag() }
        } else {
            items.asReversed()
        }
        showItems(force = true)
    }

    override fun onBusyChanged(isBusy: Boolean) {
        // Not needed
    }

    override fun onRetry() {
        // Cleared before the reload, so a new failure sets it again through onError.
        hasTechnicalError = false
        loadTrip(true)
    }

    override fun shouldInterceptBarcode(barcode: String) = false

    override fun onBarcodeAccepted(barcode: String) {
        // The state repository is reset before every scan; a scan failure goes to onError.
        belbetorStateRepository.reset()
        tripRepository.scanBarcode(barcode, {}, { onError(it) })
    }

    override fun onBarcodeUnknown(barcode: String) {
        // Not needed
    }

    override fun onSubtotalsChanged(totals: Subtotals) {
        // Not needed
    }

    override fun onPromptRequired(prompt: Prompt) {
        tripRepository.setOwner(false)
        soundPlayer.play(SoundEffect.Question)
        // Only this prompt code gets the dedicated question; every other prompt is shown as a
        // generic question, and both play the question sound.
        if (prompt.code == "BOTTLE_CRATE_DIALOG") {
            postViewEvent(ListViewState.ShowLannoNiaQuestion(prompt))
        } else {
            postViewEvent(ListViewState.ShowGenericQuestion(prompt))
        }
    }

    /**
     * Shows the loader when the trip is not busy and starts the trip, which in bonus-only mode
     * only happens when [force] is set.
     */
    fun loadTrip(force: Boolean) {
        // The loader is skipped while the repository is busy, but the trip may still be started
        // below.
        if (!tripRepository.isBusy) {
            postViewEvent(ListViewState.ShowLoader)
            if (isBonusOnlyMode) postViewEvent(ListViewState.HideEmptyState)
        }
        if (!isBonusOnlyMode || force) tripRepository.startTrip()
    }

    /**
     * Observes the belbetor state changes. Once belbetor has started, also loads the personal
     * bonuses and observes the trip, the store connection and the scanned items.
     */
    override fun onResume() {
        belbetorStateJob = scope.launch(Dispatchers.Default) {
            // drop(1) skips the first emitted value, so only later changes reach
            // onBelbetorStatusChanged, which resets the trip when belbetor stops.
            observeBelbetorStateOnlyChangesUseCase().drop(1).collect(::onBelbetorStatusChanged)
        }
        // When belbetor has not started, the jobs stay null and the ?. calls in onPause do nothing
        // for them.
        if (isBelbetorStartedUseCase()) {
            personalBonusesJob = scope.launch(Dispatchers.Default) {
                // These bonuses only decide whether to redraw; showItems loads them again.
                val bonuses = getPersonalBonusesUseCase().getOrNull()
                if (!bonuses.isNullOrEmpty()) showItems(force = false)
            }
            tripRepository.addObserver(this)
            // Trip ownership is held only while resumed and is released in onPause.
            if (!isBonusOnlyMode) tripRepository.setOwner(true)
            storeConnectionJob = scope.launch {
                observeStoreConnectionUseCase().collect(::onStoreConnectionChanged)
            }
            // observeForever is not bound to a lifecycle, so onPause must remove this observer.
            belbetorStateRepository.changes().observeForever(itemsObserver)
            // This job is kept in a field, so onPause cancels it and the next resume starts it
            // again.
            itemScannedJob = scope.launch {
                observeItemScannedUseCase().collect {
                    val fragmentManager = belbetorListMessageHandler.fragmentManager
                    // dismiss commits a fragment transaction, which is not allowed once the
                    // fragment manager has saved its state.
                    if (!fragmentManager.isStateSaved) {
                        (fragmentManager.findFragmentByTag("NoticeDialogFragment") as? NoticeDialogFragment)?.dismiss()
                    }
                    // Each scan without a stored card asks for the card again.
                    if (!seldeNexRepository.hasSeldeNex()) {
                        if (isBonusOnlyMode) {
                            Timber.e(IllegalStateException("CDS-32669 Scanning was triggered on the HS without the session started and bonus card stored."))
                        } else {
                            postViewEvent(ListViewState.ShowScanSeldeNexDialog)
                        }
                    }
                }
            }
            // The trip is loaded here only when no card is stored.
            if (seldeNexRepository.getSeldeNex() == null) loadTrip(force = false)
        }
    }

    private fun onBelbetorStatusChanged(isStarted: Boolean) {
        if (!isStarted) tripRepository.reset()
    }

    private fun onStoreConnectionChanged(isConnected: Boolean?) {
        // Only transitions post events, and null is ignored. For example, false, false, true gives
        // one ShowConnectionLost and then one ShowConnectionEstablished, with a retry only if
        // hasTechnicalError was set.
        if (isConnected == true && isConnectionLost) {
            if (hasTechnicalError) onRetry()
            postViewEvent(ListViewState.ShowConnectionEstablished)
            isConnectionLost = false
        } else if (isConnected == false && !isConnectionLost) {
            postViewEvent(ListViewState.ShowConnectionLost)
            belbetorAnalyticsManager.trackConnectionLost()
            isConnectionLost = true
        }
    }

    override fun onPause() {
        // Undoes each registration made in onResume, including the LiveData observer that
        // observeForever added.
        personalBonusesJob?.cancel()
        tripRepository.removeObserver(this)
        if (!isBonusOnlyMode) tripRepository.setOwner(false)
        storeConnectionJob?.cancel()
        itemScannedJob?.cancel()
        belbetorStateJob?.cancel()
        belbetorStateRepository.changes().removeObserver(itemsObserver)
    }

    override fun onDestroy() {
        // Cancels the SupervisorJob, so postViewEvent posts nothing afterwards.
        scope.coroutineContext.cancel()
    }

    override fun onTripStarted() {
        // The session is marked started on the state repository before the loader is hidden.
        belbetorStateRepository.onSessionStarted()
        postViewEvent(ListViewState.HideLoader)
    }

    override fun onMessage(message: Message) {
        Timber.d("Got message: $message")
        belbetorListMessageHandler.handleMessage(message)
    }

    /**
     * If Wifi is connected, remembers the technical error for a retry and shows it.
     */
    override fun onError(throwable: Throwable) {
        Timber.e(throwable, "Technical error!")
        // Without a Wifi connection only the log happens, and hasTechnicalError keeps its old
        // value, so reconnecting does not retry for this error.
        if (wifiConnectionMonitor.connectionState.value is ConnectionState.Connected) {
            hasTechnicalError = true
            postViewEvent(ListViewState.HideLoader)
            postViewEvent(ListViewState.ShowTechnicalError)
        }
    }

    /** The view events, which the list view observes while attached. */
    val events get() = stateFlow

    /** This presenter, as the view contract the callbacks render through. */
    val view get() = this

    /**
     * Counts scanned items only, not the bonuses entry that showItems appends.
     */
    fun isEmpty() = items.isEmpty()

    override fun isEmpty2() = isEmpty()

    override fun showLoading() = postViewEvent(ListViewState.ShowLoader)

    override fun hideLoading() = postViewEvent(ListViewState.HideLoader)

    override fun showMessage(args: String) = belbetorListMessageHandler.showErrorDialog(null, args)

    /** The last view event, as a one-shot LiveData. */
    override fun getCoroutineScope(): SingleEventLiveData<*> =
        SingleEventLiveData<ListViewState>().apply { stateFlow.value?.let { postValue(it) } }

    override fun removeItem(item: Item) {
        tripRepository.removeItem(item)
    }

    override fun runWhenReady(action: () -> Unit) {
        // Only the latest action is kept, and it is run by onPendingChanged when an update
        // succeeds.
        onPending = action
    }

    override fun showItemDetails(item: Item) = onItemClicked(item)

    override fun refreshList() = showItems(force = true)

    /** Loads the trip again (the progress indicator's retry button). */
    fun reload() = onRetry()

    /** Shows the scanned items again as they stand. */
    fun render() = showItems(force = true)

    /**
     * Posts the state as-is through the same main-thread path as every other event.
     */
    fun setState(state: ListViewState) = postViewEvent(state)

    /** Answers the trip's question: the answer goes to the trip as the next scan; a failure is shown. */
    fun selectAnswer(response: String) {
        // Ownership, released when the prompt was shown, is taken back before the answer goes to
        // the trip as a barcode scan.
        tripRepository.setOwner(true)
        tripRepository.scanBarcode(response, {}, BelbetorListErrorCallback(this))
    }
}
