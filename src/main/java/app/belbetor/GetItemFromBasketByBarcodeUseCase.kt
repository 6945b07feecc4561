/*
 * Finds the first item in the repository's cached basket whose barcode equals the given one, else
 * null.
 */
package app.belbetor

import app.bridevel.BelbetorBasketRepository
import nl.ah.appie.dto.belbetor.Item

class GetItemFromBasketByBarcodeUseCase(private val basketRepository: BelbetorBasketRepository) {
    fun findItemByBarcode(barcode: String): Item? {
        return basketRepository.cache.basket.items.find { it.barcode == barcode }
    }
}
