/*
 * Loads the gift card payment option and takes its first issuer id as an Int, then delegates to
 * the enroll use case. After a successful enrollment the shared checkout token map is emptied.
 * Every failure surfaces as a GiftCardOutcome.
 */
package app.giftcard.usecase

import app.catalog3.ItemCache
import app.giftcard.model.GiftCardEnrollmentResponseModel
import app.giftcard.model.GiftCardOutcome
import app.payment.checkout.GetGiftCardPaymentOptionUseCase
import app.util.result.result
import result.Result2
import result.onSuccess
import logging.Logger

class SubmitGiftCardUseCase(
    private val enrollGiftCardUseCase: EnrollGiftCardUseCase,
    private val getGiftCardPaymentOptionUseCase: GetGiftCardPaymentOptionUseCase,
    private val orderNplTokenRepository: ItemCache,
) {
    suspend fun submit(
        giftCardToken: String,
        code: String,
    ): Result2<GiftCardOutcome, GiftCardEnrollmentResponseModel> = result {
        val paymentOption = getGiftCardPaymentOptionUseCase()
            .mapLeft { GiftCardOutcome.GenericError }
            .bind()
        // A null issuers list, an empty list, a null id or a non-numeric id such as "abc" all
        // reach the run block, which logs and raises GenericError.
        val issuerId = paymentOption.issuers?.firstOrNull()?.id?.toIntOrNull() ?: run {
            Logger.error("Issuer id should not be null for gift card enrollment")
            raise(GiftCardOutcome.GenericError)
        }
        // call the enroll use case to enroll the gift card
        enrollGiftCardUseCase.enroll(issuerId, giftCardToken, code).bind()
    }.onSuccess {
        // reset the checkout tokens after successfully enrolling a gift card
        orderNplTokenRepository.itemMap.clear()
    }
}
