package usecase

import app.belbetor.BasketScanDependencies
import my.ActionType
import nl.ah.appie.dto.belbetor.Item

/**
 * Takes one unit of a basket item away from its popup; the last unit removes the item. Returns the
 * item as it now stands (quantity 0 when removed); null when the barcode is not in the basket.
 * Written from its caller (the popups' presenter) on the holder of its collaborators.
 */
class DecreaseItemQuantityUseCase(private val dependencies: BasketScanDependencies) {
    operator fun invoke(barcode: String): Item? = with(dependencies) {
        val item = getItemFromBasketByBarcodeUseCase.findItemByBarcode(barcode) ?: return null
        // Below one the trip repository removes the item.
        val updated = tripRepository.addItemWithRetries(item, (item.quantity ?: 0) - 1) ?: return null
        belbetorAnalyticsManager.eventTracker.track(belbetorAnalyticsManager.createItemState(ActionType.BELBETOR_REMOVE_PRODUCT, item))
        updated
    }
}
