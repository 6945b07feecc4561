/*
 * Enrolls a gift card. A restricted member is rejected with GenericError before any repository
 * call. Otherwise the addToCart result is bound, so its error passes straight through as the
 * outcome and its value is returned.
 */
package app.giftcard.usecase

import app.catalog3.CatalogRepository
import app.giftcard.model.GiftCardEnrollmentResponseModel
import app.giftcard.model.GiftCardOutcome
import app.member.holder.GetMemberUseCase
import app.util.result.result
import arrow.core.raise.ensure
import result.Result2

class EnrollGiftCardUseCase(
    private val giftCardRepository: CatalogRepository,
    private val getMemberUseCase: GetMemberUseCase,
) {
    suspend fun enroll(
        issuerId: Int,
        giftCardToken: String,
        code: String,
    ): Result2<GiftCardOutcome, GiftCardEnrollmentResponseModel> = result {
        ensure(!getMemberUseCase.getMemberState().isRestricted) {
            GiftCardOutcome.GenericError
        }
        val response = giftCardRepository.addToCart(issuerId, giftCardToken, code).bind()
        response
    }
}
