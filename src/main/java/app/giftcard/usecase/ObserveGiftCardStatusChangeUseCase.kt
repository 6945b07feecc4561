/*
 * Wraps a catalog repository and exposes no methods.
 */
package app.giftcard.usecase

import app.catalog3.CatalogRepository

class ObserveGiftCardStatusChangeUseCase(
    private val giftCardRepository: CatalogRepository
) {
}
