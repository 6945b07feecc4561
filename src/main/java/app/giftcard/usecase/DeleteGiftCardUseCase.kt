/*
 * Fetches product info for the gift card token and, only when that call succeeds, rewrites entries
 * of the shared item map. Profile tokens and adjust-order tokens matching the card become skip
 * tokens; delete returns what onSuccess gives back.
 */
package app.giftcard.usecase

import app.catalog3.CatalogRepository
import app.catalog3.ItemCache
import app.checkout8.CheckoutToken
import app.util.result.ApiError
import result.Result2
import result.onSuccess
import payment.model.ReservationResult

class DeleteGiftCardUseCase(
    private val giftCardRepository: CatalogRepository,
    private val orderNplTokenRepository: ItemCache
) {

    suspend fun delete(giftCardToken: String): Result2<ApiError, ReservationResult> {
        return giftCardRepository.fetchProductInfo(
            productId = giftCardToken
        ).onSuccess {
            // filterValues builds a separate map first, so writing into headers while iterating
            // that copy does not modify the map being iterated.
            val headers = orderNplTokenRepository.itemMap

            // Marks the profile tokens and the tokens of the deleted gift card as skipped
            headers.filterValues { token ->
                when (token) {
                    is CheckoutToken.ProfileToken -> true
                    is CheckoutToken.AdjustOrder -> token.token == giftCardToken
                    else -> false
                }
            }.forEach { headers[it.key] = CheckoutToken.SkipToken }
        }
    }
}
