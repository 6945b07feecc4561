/*
 * Runs gift card GraphQL mutations behind the CatalogRepository methods: fetchProductInfo removes
 * a card and addToCart enrolls one. Each call maps the payload inside a BaseLoader, then turns the
 * client's Either into Result2. Successful changes are announced on the flow from observeState,
 * null after a removal and the card id after an enrollment.
 */
package app.giftcard.data

import app.catalog3.CatalogRepository
import app.giftcard.model.GiftCardEnrollmentResponseModel
import app.giftcard.model.GiftCardOutcome
import app.graphql3.DeleteGiftCardMutation
import app.graphql3.EnrollGiftCardMutation
import app.model4.GiftCardCredentials
import app.util.result.ApiError
import result.Result2
import graphql.BaseLoader
import graphql.GraphQLClient
import arrow.core.Either
import app.model4.MutationResultStatus
import app.model4.PaymentsTokenOnboardingResponseCode
import app.model4.UpdateCardResultCode
import payment.model.ReservationResult
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class DefaultGiftCardRepository @Inject constructor(
    private val graphQLClient: GraphQLClient
) : CatalogRepository {

    /**
     * Created with no replay, so an event emitted while nobody collects never reaches later
     * collectors.
     */
    private val mutableEvents = MutableSharedFlow<String?>()
    private val events = mutableEvents.asSharedFlow()

    override fun observeState(): SharedFlow<String?> = events

    /** Deletes the gift card (its card id): a card with a pending reservation stays, any other refusal is unknown. */
    override suspend fun fetchProductInfo(productId: String): Result2<ApiError, ReservationResult> {
        val response = graphQLClient.eitherOperationCall(
            BaseLoader<ReservationResult, DeleteGiftCardMutation.Data>(DeleteGiftCardMutation(productId), { data, _ ->
                val update = data.paymentsUpdateCard
                // Status is checked first, and the error code decides only when the mutation did
                // not succeed; every code except a pending reservation becomes FailureUnknown.
                when {
                    update.status == MutationResultStatus.SUCCESS -> ReservationResult.Success
                    update.errorCode == UpdateCardResultCode.CARD_HAS_PENDING_RESERVATION -> ReservationResult.FailurePendingReservation
                    else -> ReservationResult.FailureUnknown
                }
            })
        )
        // Only a successful removal emits; a refused removal or a client error leaves observers
        // untouched.
        if (response is Either.Right && response.value == ReservationResult.Success) {
            mutableEvents.emit(null)
        }
        return when (response) {
            is Either.Right -> Result2.Success(response.value)
            is Either.Left -> Result2.Failure(response.value)
        }
    }

    /** Enrolls the gift card (issuer, card number, PIN); the backend's refusal code picks the outcome. */
    override suspend fun addToCart(
        productId: Int,
        productName: String,
        cartUuid: String
    ): Result2<GiftCardOutcome, GiftCardEnrollmentResponseModel> {
        // The parameters are reused: productName is sent as the card number, cartUuid as the
        // secret and productId as the issuer.
        val response = graphQLClient.eitherOperationCall(
            BaseLoader<Result2<GiftCardOutcome, GiftCardEnrollmentResponseModel>, EnrollGiftCardMutation.Data>(
                EnrollGiftCardMutation(GiftCardCredentials(cardId = productName, cardSecret = cartUuid, issuerId = productId)),
                { data, _ -> enrollment(data.paymentsAddGiftCard, productName) },
            )
        )
        // A client-level failure loses its detail and becomes GenericError; a successful
        // enrollment emits its cardId before returning.
        return when (response) {
            is Either.Right -> response.value.also { if (it is Result2.Success) mutableEvents.emit(it.value.cardId) }
            is Either.Left -> Result2.Failure(GiftCardOutcome.GenericError)
        }
    }

    private fun enrollment(added: EnrollGiftCardMutation.PaymentsAddGiftCard, barcode: String): Result2<GiftCardOutcome, GiftCardEnrollmentResponseModel> {
        val card = added.card
        // Success needs both a SUCCESS status and a card; a SUCCESS without a card falls through
        // to the code mapping. A card whose cardNumber is null, entered as 1234, reports 1234 in
        // both number fields.
        if (added.status == MutationResultStatus.SUCCESS && card != null) {
            return Result2.Success(GiftCardEnrollmentResponseModel(card.cardId, card.cardNumber ?: barcode, barcode))
        }
        return Result2.Failure(
            when (added.onboardingResponseCode) {
                PaymentsTokenOnboardingResponseCode.NOT_ACTIVATED -> GiftCardOutcome.NotActivated
                PaymentsTokenOnboardingResponseCode.NO_BALANCE -> GiftCardOutcome.NoBalance
                PaymentsTokenOnboardingResponseCode.DECLINED -> GiftCardOutcome.Declined
                else -> GiftCardOutcome.GenericError
            }
        )
    }

}
