package usecase

import app.belbetor.BarcodeScanDependencies
import my.ActionType
import nl.ah.appie.dto.belbetor.Item

/**
 * Adds one unit of a basket item from its popup, tracked as a scan. Returns the updated item;
 * null when the barcode is not in the basket. Written from its caller (the popups' presenter) on
 * the holder of its collaborators.
 */
class IncreaseItemQuantityUseCase(private val dependencies: BarcodeScanDependencies) {
    operator fun invoke(barcode: String): Item? = with(dependencies) {
        val item = getItemFromBasketByBarcodeUseCase.findItemByBarcode(barcode) ?: return null
        val updated = tripRepository.addItemWithRetries(item, (item.quantity ?: 0) + 1) ?: return null
        belbetorAnalyticsManager.eventTracker.track(belbetorAnalyticsManager.createItemState(ActionType.BELBETOR_SCAN_PRODUCT, updated))
        updated
    }
}
