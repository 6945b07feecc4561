/*
 * Shared scan handling. On construction it starts a coroutine that collects scanned items from the
 * state holder and hands each one to the subclass's onItemScanned. Subclasses call
 * matchScannedBarcode, which looks the barcode up in the list. A match crosses the product off by
 * web shop id and tracks ProductCrossedOffEvent, while only some no-match reasons track
 * MyListMatchFailedEvent. close cancels the scope, which ends the collection, so later scans are
 * not handled.
 */
package app.zalvolor

import app.basket.sync.FindMatchInMyListByBarcodeUseCase
import app.coroutine.DispatcherFactory
import app.list.lookup.ListLineLookup
import app.belbetor.BelbetorStateHolder
import app.belbetor.analytics.BelbetorAnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import nl.ah.appie.dto.belbetor.Item
import scanresult.MatchFound
import scanresult.NoMatch
import scanresult.ScanFailureReason
import app.tracking6.EventTracker

abstract class CoreMatchScannedItemsWithMyListDelegate(
    private val syncSystemFacade: ListLineLookup,
    private val observeItemScannedUseCase: BelbetorStateHolder,
    belbetorAnalyticsManager: BelbetorAnalyticsManager,
    private val findMatchInMyListByBarcodeUseCase: FindMatchInMyListByBarcodeUseCase,
    private val eventTracker: EventTracker,
) : ScanDelegate {

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the scope's other children.
     * Only cancel in close ends them.
     */
    private val scope = CoroutineScope(DispatcherFactory.dispatcher + SupervisorJob())

    init {
        scope.launch {
            observeItemScannedUseCase.observeScannedItems().collect { item ->
                // Process ZalvoLor
                onItemScanned(item)
            }
        }
    }

    protected fun matchScannedBarcode(barcode: String) {
        val matchResult = findMatchInMyListByBarcodeUseCase.findMatchInMyListByBarcode(barcode)
        when (matchResult) {
            is MatchFound -> onMatchFound(matchResult)
            is NoMatch -> {
                // Only a missing number or an unknown product is tracked. Every other no-match
                // reason is dropped without an event.
                when (matchResult.reason) {
                    is ScanFailureReason.NasaNumberMissing,
                    is ScanFailureReason.ProductNotFound,
                    ->
                        eventTracker.track(
                            event = MyListMatchFailedEvent(
                                scannedItemId = matchResult.scannedItemId,
                                scannedItemTitle = matchResult.scannedItemTitle,
                            ),
                        )

                    else -> Unit
                }
            }
        }
    }

    protected abstract fun onItemScanned(item: Item?)

    /**
     * Open so subclasses can add tracking. An override should call super to keep the cross-off and
     * its event.
     */
    protected open fun onMatchFound(matchResult: MatchFound) {
        syncSystemFacade.setCrossedOffByWebShopId(matchResult.productFromMyListWebShopId)

        eventTracker.track(
            event = ProductCrossedOffEvent(
                scannedItemId = matchResult.scannedItemId,
                scannedItemTitle = matchResult.scannedItemTitle,
                productFromMyListWebShopId = matchResult.productFromMyListWebShopId,
                productFromMyListTitle = matchResult.productFromMyListTitle,
            ),
        )
    }

    override fun close() {
        scope.cancel()
    }
}
