/*
 * Bundles the basket barcode lookup, the trip repository and an ItemStateFactory for barcode-scan
 * code.
 */
package app.belbetor

import bratetix.ItemStateFactory
import app.bridevel.BelbetorTripRepository

class BarcodeScanDependencies(
    val getItemFromBasketByBarcodeUseCase: GetItemFromBasketByBarcodeUseCase,
    val tripRepository: BelbetorTripRepository,
    val belbetorAnalyticsManager: ItemStateFactory
)
