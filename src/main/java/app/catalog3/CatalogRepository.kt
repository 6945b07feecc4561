package app.catalog3

import app.util.result.ApiError
import payment.model.ReservationResult
import kotlinx.coroutines.flow.SharedFlow
import result.Result2
import app.giftcard.model.GiftCardEnrollmentResponseModel
import app.giftcard.model.GiftCardOutcome

interface CatalogRepository {
    /**
     * Failures come back as ApiError inside Result2 rather than as thrown exceptions.
     */
    suspend fun fetchProductInfo(productId: String): Result2<ApiError, ReservationResult>
    fun observeState(): SharedFlow<String?>
    /** Enrolls a gift card (issuer, card number, PIN): the enrolled card, or the outcome that refused it. */
    suspend fun addToCart(productId: Int, productName: String, cartUuid: String): Result2<GiftCardOutcome, GiftCardEnrollmentResponseModel>
}
