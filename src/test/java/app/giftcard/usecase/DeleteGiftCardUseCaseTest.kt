/*
 * Checks DeleteGiftCardUseCase over a fake CatalogRepository and an ItemCache of checkout tokens.
 * The fake's fetchProductInfo records the card id it gets and returns a fixed Result2. Each test
 * builds its own cache: key 1 holds a profile token, and keys 2 and 3 hold AdjustOrder tokens for
 * card-1 and card-2. Deleting card-1 is run in both cases, success and failure, to see which
 * tokens change.
 */
package app.giftcard.usecase

import app.catalog3.CatalogRepository
import app.catalog3.ItemCache
import app.checkout8.CheckoutToken
import app.giftcard.model.GiftCardEnrollmentResponseModel
import app.giftcard.model.GiftCardOutcome
import app.util.result.ApiError
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import payment.model.ReservationResult
import result.Result2

/** Deleting a gift card marks the profile tokens and that card's order tokens as skipped, and only when the delete succeeds. */
class DeleteGiftCardUseCaseTest {
    /**
     * answer is returned for every call, and deleted lists each id passed to fetchProductInfo,
     * which is the call the use case makes for the delete.
     */
    private class Repository(val answer: Result2<ApiError, ReservationResult>) : CatalogRepository {
        val deleted = mutableListOf<String>()
        override suspend fun fetchProductInfo(productId: String): Result2<ApiError, ReservationResult> {
            deleted += productId
            return answer
        }
        /**
         * A new flow that never emits, enough for code that only subscribes.
         */
        override fun observeState(): SharedFlow<String?> = MutableSharedFlow()
        /**
         * Fails if the use case tries to enroll a card.
         */
        override suspend fun addToCart(productId: Int, productName: String, cartUuid: String): Result2<GiftCardOutcome, GiftCardEnrollmentResponseModel> =
            error("not enrolled here")
    }

    /**
     * A new cache for each call, so one test's changes do not carry over into the other.
     */
    private fun tokens() = ItemCache().apply {
        itemMap[1L] = CheckoutToken.ProfileToken("profile")
        itemMap[2L] = CheckoutToken.AdjustOrder("card-1")
        itemMap[3L] = CheckoutToken.AdjustOrder("card-2")
    }

    @Test
    fun successSkipsProfileAndThisCardsTokensOnly() {
        val repository = Repository(Result2.Success(ReservationResult.Success))
        val cache = tokens()
        val result = runBlocking { DeleteGiftCardUseCase(repository, cache).delete("card-1") }
        assertTrue(result is Result2.Success)
        // The repository is called exactly once, with the deleted card's id.
        assertEquals(listOf("card-1"), repository.deleted)
        assertEquals(CheckoutToken.SkipToken, cache.getCachedItem(1L))
        assertEquals(CheckoutToken.SkipToken, cache.getCachedItem(2L))
        // The other card's AdjustOrder token stays as it was.
        assertEquals(CheckoutToken.AdjustOrder("card-2"), cache.getCachedItem(3L))
    }

    @Test
    fun failureLeavesTheTokensAsTheyWere() {
        val cache = tokens()
        val result = runBlocking {
            DeleteGiftCardUseCase(Repository(Result2.Failure(ApiError.UnknownError)), cache).delete("card-1")
        }
        // The repository's failure is returned unchanged.
        assertEquals(Result2.Failure(ApiError.UnknownError), result)
        assertEquals(CheckoutToken.ProfileToken("profile"), cache.getCachedItem(1L))
        assertEquals(CheckoutToken.AdjustOrder("card-1"), cache.getCachedItem(2L))
    }
}
