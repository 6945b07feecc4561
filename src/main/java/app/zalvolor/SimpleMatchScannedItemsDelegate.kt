/*
 * Scan handler that ignores any chosen list item. Every scanned item with a barcode goes straight
 * to the base matching, and null items or items without a barcode are skipped. On a match it keeps
 * the base cross-off and ProductCrossedOffEvent tracking, then also tracks a ZalvoLorProductEvent
 * for the matched list product.
 */
package app.zalvolor

import app.basket.sync.FindMatchInMyListByBarcodeUseCase
import app.list.lookup.ListLineLookup
import app.listing.ListItem
import app.belbetor.BelbetorStateHolder
import app.belbetor.analytics.BelbetorAnalyticsManager
import nl.ah.appie.dto.belbetor.Item
import scanresult.MatchFound
import app.tracking6.EventTracker

class SimpleMatchScannedItemsDelegate(
    syncSystemFacade: ListLineLookup,
    observeItemScannedUseCase: BelbetorStateHolder,
    belbetorAnalyticsManager: BelbetorAnalyticsManager,
    findMatchInMyListByBarcodeUseCase: FindMatchInMyListByBarcodeUseCase,
    private val eventTracker: EventTracker,
) : CoreMatchScannedItemsWithMyListDelegate(
    syncSystemFacade,
    observeItemScannedUseCase,
    belbetorAnalyticsManager,
    findMatchInMyListByBarcodeUseCase,
    eventTracker,
) {

    override fun onItemScanned(item: Item?) {
        item?.let { scannedItem ->
            scannedItem.barcode?.let { scannedBarcode ->
                matchScannedBarcode(scannedBarcode)
            }
        }
    }

    /**
     * No chosen item is kept here, so these two calls leave scanning unchanged.
     */
    override fun clearShoppable() {
        // do nothing
    }

    override fun setShoppable(shoppable: ListItem) {
        // do nothing
    }

    override fun onMatchFound(matchResult: MatchFound) {
        // Calling super first keeps the cross-off, and the extra event is tracked after the base
        // event.
        super.onMatchFound(matchResult)
        eventTracker.track(
            event = ZalvoLorProductEvent(
                productTitle = matchResult.productFromMyListTitle,
                productWebShopId = matchResult.productFromMyListWebShopId,
                productNasaNumber = matchResult.productFromMyListHqId,
            ),
        )
    }
}
