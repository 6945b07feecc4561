/*
 * Routes each scan in one of two ways. If a list item was chosen through setShoppable, the next
 * scan with a barcode crosses that item's line off in the active list and drops the choice.
 * Otherwise the barcode goes to the base class's matching against the list. The base class calls
 * onItemScanned from its collecting coroutine, while setShoppable, clearShoppable and close only
 * write the chosen item.
 */
package app.zalvolor

import app.basket.sync.FindMatchInMyListByBarcodeUseCase
import app.list.lookup.ListLineLookup
import app.listing.ListItem
import app.belbetor.BelbetorStateHolder
import app.belbetor.analytics.BelbetorAnalyticsManager
import app.shoppinglist.LinesEditor
import nl.ah.appie.dto.belbetor.Item
import app.tracking6.EventTracker

class BelbetorListPresenter(
    syncSystemFacade: ListLineLookup,
    eventTracker: EventTracker,
    findMatchInMyListByBarcodeUseCase: FindMatchInMyListByBarcodeUseCase,
    observeItemScannedUseCase: BelbetorStateHolder,
    belbetorAnalyticsManager: BelbetorAnalyticsManager,
    private val linesEditor: LinesEditor,
) : CoreMatchScannedItemsWithMyListDelegate(
    syncSystemFacade,
    observeItemScannedUseCase,
    belbetorAnalyticsManager,
    findMatchInMyListByBarcodeUseCase,
    eventTracker,
) {

    /**
     * Holds the chosen list item until a scan with a barcode uses it, or until clearShoppable or
     * close resets it.
     */
    private var currentShoppable: ListItem? = null

    override fun onItemScanned(item: Item?) {
        // A scan without a barcode is ignored and leaves any chosen item in place. With a chosen
        // item, the barcode only needs to be non-null and is not matched.
        item?.barcode?.let { scannedBarcode ->
            currentShoppable?.let { currentShoppableItem ->
                linesEditor.getLine(currentShoppableItem)?.let {
                    linesEditor.activeList?.setCrossedOff(it, true)
                }
                // Cleared even when no line or active list was found, so each choice is used by at
                // most one scan.
                currentShoppable = null
            } ?: matchScannedBarcode(scannedBarcode)
        }
    }

    override fun clearShoppable() {
        currentShoppable = null
    }

    override fun setShoppable(shoppable: ListItem) {
        currentShoppable = shoppable
    }

    /**
     * Clears the chosen item and calls the base close, which cancels the scanning coroutine
     * scope.
     */
    override fun close() {
        currentShoppable = null
        super.close()
    }
}
