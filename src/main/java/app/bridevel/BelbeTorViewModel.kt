/*
 * Adapts trip-repository callbacks into flows for the tab. It registers itself as an observer at
 * construction. Item lists go into the holder returned by getScannedItems, and scan requests and
 * the start and stop calls write the loading flow. Accepted barcodes, prompts, redirects, errors
 * and most messages each emit one event on the flow returned from getDismissFlow.
 */
package app.bridevel

import androidx.lifecycle.V_2
import app.seldenex.SeldeNexRepository
import app.remoteconfig.FeatureFlagRepository
import app.remoteconfig.FeatureFlagRepositoryImpl
import app.tabs.TabActionsFunction
import app.tracking6.EventTracker
import app.util.flow.SingleLiveEventFlow
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.Prompt
import nl.ah.appie.dto.belbetor.Redirect
import nl.ah.appie.dto.belbetor.Subtotals
import belbetor.sound.BelbetorSoundPlayer

class BelbeTorViewModel(
    private val seldeNexRepository: SeldeNexRepository,
    private val eventTracker: EventTracker,
    featureFlagRepository: FeatureFlagRepositoryImpl,
    private val soundPlayer: BelbetorSoundPlayer,
    private val belbetorTripRepository: BelbetorTripRepository
) : BelbetorTripRepository.BelbetorObserver, BelbeTorTabContract {

    private val featureFlagRepository: FeatureFlagRepository = featureFlagRepository

    init {
        belbetorTripRepository.addObserver(this)
    }

    private val items = V_2<List<Item>>()
    private val loadingState = MutableStateFlow(false)
    /**
     * This is the same instance as loadingState, so getLoadingState hands out the mutable flow
     * itself.
     */
    private val loadingStateFlow = loadingState
    private val pendingActions = SingleLiveEventFlow<Any?>()
    /**
     * With one extra slot and DROP_OLDEST, tryEmit never fails or suspends; if no collector keeps
     * up, only the newest event is kept.
     */
    private val retryEvents = MutableSharedFlow<Unit?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    private val retryEventsFlow = retryEvents

    /**
     * Subtotals, busy changes and trip end are received but change nothing here.
     */
    override fun onSubtotalsChanged(subtotals: Subtotals) {
    }

    override fun onBarcodeAccepted(seldeNex: String) {
        retryEvents.tryEmit(null)
    }

    override fun onBarcodeUnknown(barcode: String) {
        // Without a card, the unknown barcode is ignored and loading is not started.
        if (!seldeNexRepository.hasCard()) {
            return
        }
        // Loading is set before the scan request is sent.
        loadingState.value = true
        // The failure listener gets this view model and the barcode, and the retry listener is
        // TabActionsFunction built with tag 1.
        belbetorTripRepository.scanBarcode(
            barcode = barcode,
            failedListener = BarcodeScannedLambda(this, barcode),
            retryListener = TabActionsFunction(this, 1)
        )
    }

    override fun onBusyChanged(isBusy: Boolean) {
    }

    override fun getPendingActions(): SingleLiveEventFlow<Any?>? {
        return pendingActions
    }

    override fun getLoadingState(): MutableStateFlow<Boolean> {
        return loadingStateFlow
    }

    override fun shouldInterceptBarcode(barcode: String): Boolean {
        return false
    }

    override fun getDismissFlow(): MutableSharedFlow<Unit?> {
        return retryEventsFlow
    }

    override fun getScannedItems(): V_2<List<Item>>? {
        return items
    }

    override fun onPrompt(prompt: Prompt) {
        retryEvents.tryEmit(null)
    }

    override fun stopLoading() {
        loadingState.value = false
    }

    /**
     * onBarcodeUnknown writes the same flow to true directly, without calling this method.
     */
    override fun startLoading() {
        loadingState.value = true
    }

    override fun onRedirect(redirect: Redirect, message: Message?) {
        retryEvents.tryEmit(null)
    }

    override fun onItemsChanged(items: List<Item>) {
        // Forwards the list to the same holder instance that getScannedItems returns.
        this.items.n(items)
    }

    override fun onTripEnded() {
    }

    override fun onError(throwable: Throwable) {
        retryEvents.tryEmit(null)
    }

    override fun onMessage(message: Message) {
        // Gift card value messages do not trigger a retry event
        if (message.code != "GIFTCARD_VALUE") {
            retryEvents.tryEmit(null)
        }
    }
}
