/*
 * Dispatches on id: id 1 turns a debit card enrollment mutation result into an enrollment
 * response, choosing a path by the position of its status in the enum, and the other ids only
 * check argument types and return Unit. Ordinals 1 and 2 go to the success mapping, which needs a
 * card and an onboarding result. Ordinals 0 and 3 derive a return status from the response code,
 * and any other ordinal throws.
 */
package app.order.mapper

import app.converters.DateTimeParser
import app.graphql3.EnrollDebitCardMutation
import app.model.basket.ProductCardViewData
import app.model4.PaymentsTokenOnboardingResponseCode
import app.paging2.mapResult
import app.swipe.ItemRelativePosition
import arrow.core.Either
import java.time.LocalDateTime
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function2
import payment.model.ConnectedCardModel
import payment.model.EnrollmentResponse
import payment.model.EnrollmentResponseModel
import payment.model.ReturnStatus

class ShipmentStatusMapper(@JvmField val id: Int) : Function2<Any, Any, Any> {
    override fun invoke(first: Any, second: Any): Any {
        return when (id) {
            0 -> {
                first as ProductCardViewData
                second as ItemRelativePosition
                Unit
            }

            1 -> {
                val data = first as EnrollDebitCardMutation.EnrollDebitCardData
                second as List<*>
                val enrolledCard = data.paymentsOnboardDCTToken

                // Statuses are grouped by their declaration order in the status enum
                when (enrolledCard.status.ordinal) {
                    // Reordering the status enum's constants changes which branch each status
                    // takes.
                    2, 1 -> mapSuccessResult(enrolledCard)
                    0, 3 -> mapResponseCode(enrolledCard)
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            2 -> {
                first as ProductCardViewData
                second as ItemRelativePosition
                Unit
            }

            else -> {
                first as ProductCardViewData
                second as ItemRelativePosition
                Unit
            }
        }
    }

    private fun mapSuccessResult(enrolledCard: EnrollDebitCardMutation.PaymentsOnboardDCTToken): Any {
        // With no card the result falls back to a failed return status, even though the status was
        // in the success group.
        val card = enrolledCard.card ?: return mapResult(enrolledCard, ReturnStatus.FAILED)
        // A card without an onboarding result throws IllegalArgumentException here.
        val onboardingResult = requireNotNull(enrolledCard.onboardingResult)
        return EnrollmentResponse.Success(mapSuccessResponse(onboardingResult, card))
    }

    private fun mapResponseCode(enrolledCard: EnrollDebitCardMutation.PaymentsOnboardDCTToken): Any =
        mapResult(
            enrolledCard,
            when (enrolledCard.onboardingResult?.responseCode) {
                // Only APPROVED and ALREADY_CONNECTED are kept; any other code, or no onboarding
                // result, maps to FAILED.
                PaymentsTokenOnboardingResponseCode.APPROVED -> ReturnStatus.SUCCESS
                PaymentsTokenOnboardingResponseCode.ALREADY_CONNECTED -> ReturnStatus.ALREADY_CONNECTED
                else -> ReturnStatus.FAILED
            }
        )

    /**
     * The enrollment result keeps the response code's enum name as a string. A missing issuer or
     * alias becomes an empty string and a missing default flag becomes false. A creation date that
     * is not a string skips parsing and, like a parse failure, becomes the current time.
     */
    private fun mapSuccessResponse(
        onboardingResult: EnrollDebitCardMutation.OnboardingResult,
        card: EnrollDebitCardMutation.Card
    ) =
        EnrollmentResponseModel(
            enrollmentResult = onboardingResult.responseCode.name,
            externalTokenReference = onboardingResult.externalTokenReference,
            pushAccountReceipt = onboardingResult.pushAccountReceipt,
            card = ConnectedCardModel(
                id = card.cardId,
                issuerId = card.issuerId.orEmpty(),
                cardArtId = card.cardArtId,
                cardAlias = card.cardAlias.orEmpty(),
                selected = card.isDefault ?: false,
                createdDate = when (val parsed = (card.createdDate as? String)?.let(DateTimeParser::parseLocalDateTime)) {
                    is Either.Right -> parsed.value
                    else -> LocalDateTime.now()
                }
            )
        )
}
