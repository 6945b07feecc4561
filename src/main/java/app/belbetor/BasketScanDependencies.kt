/*
 * Groups the same three dependencies as the barcode-scan bundle: basket lookup, trip repository
 * and ItemStateFactory.
 */
package app.belbetor

import bratetix.ItemStateFactory
import app.bridevel.BelbetorTripRepository

class BasketScanDependencies(
    val getItemFromBasketByBarcodeUseCase: GetItemFromBasketByBarcodeUseCase,
    val tripRepository: BelbetorTripRepository,
    val belbetorAnalyticsManager: ItemStateFactory
)
