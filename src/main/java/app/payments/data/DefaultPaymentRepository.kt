/*
 * Implements PaymentRepository by turning each call into one GraphQL query or mutation sent
 * through graphQLClient. Each operation is wrapped in a request or loader object that carries a
 * mapper from the response data to a payment model. Every method returns Either<ApiError, …>.
 * Where the mapper itself returns an Either, the nested result is unwrapped, so callers get a
 * single Either. The class holds nothing but the client, so each method is an independent round
 * trip that needs no prior call.
 */
package app.payments.data

import android.util.Base64
import app.graphql3.AuthorizationStatusQuery
import app.graphql3.AuthorizePaymentMutation
import app.graphql3.DeleteDebitCardMutation
import app.graphql3.EnrollDebitCardMutation
import app.graphql3.PaymentOptionsQuery
import app.graphql3.UpdateDebitCardAliasMutation
import app.graphql3.UpdateSelectedDebitCardMutation
import app.model4.MutationResultStatus
import app.model4.PaymentsAuthorizeInput
import app.model4.PaymentsChallengeResult
import app.model4.PaymentsDctCardOnboardingInput
import app.model4.UpdateCardResultCode
import app.paging2.BundleItemPagingFactory
import app.payments.data.PaymentRepository
import app.payments.request.AuthorizePaymentRequest
import app.payments.request.EnrollDebitCardRequest
import app.payments.request.PaymentAuthorizationStatusRequest
import app.payments.request.PaymentOptionsRequest
import app.payments.request.SelectDebitCardRequest
import app.payments.request.UpdateDebitCardAliasRequest
import app.util.result.ApiError
import app.order.mapper.ShipmentStatusMapper
import app.order.mapper.toPaymentOptions
import arrow.core.Either
import graphql.BaseLoader
import graphql.GraphQLClient
import java.nio.charset.StandardCharsets
import payment.model.EnrollmentResponse
import payment.model.PaymentModel
import payment.model.PaymentOptionModel
import payment.model.ReservationResult

/**
 * All collaborators arrive through the constructor; the only state is the client, which is never
 * reassigned.
 */
internal class DefaultPaymentRepository constructor(
    // internal, as app.payment.checkout.GetPaymentMethodsUseCase runs the connected cards query on it
    internal val graphQLClient: GraphQLClient,
) : PaymentRepository {
    /**
     * Sends the result of a payment challenge for one authorization of a payment and maps the
     * answer to a PaymentModel. The challenge arrives here raw and is encoded below.
     */
    override suspend fun authorizePayment(
        paymentId: String,
        authorizationId: String,
        paymentChallengeResult: String,
    ): Either<ApiError, PaymentModel> {
        // The challenge's UTF-8 bytes are Base64-encoded with NO_WRAP, so no line breaks are
        // inserted; for example "abc" becomes "YWJj". The output is plain ASCII, so reading it
        // back as UTF-8 loses nothing.
        val base64PaymentChallengeResult = String(
            Base64.encode(paymentChallengeResult.toByteArray(), Base64.NO_WRAP),
            StandardCharsets.UTF_8,
        )
        // The call's Either wraps the mapper's Either, so result is an Either<ApiError,
        // Either<ApiError, PaymentModel>> until the when below.
        val result = graphQLClient.eitherOperationCall(
            AuthorizePaymentRequest(
                AuthorizePaymentMutation(
                    PaymentsAuthorizeInput(
                        paymentId = paymentId,
                        authorizationId = authorizationId,
                        challengeResult = PaymentsChallengeResult(
                            data = base64PaymentChallengeResult
                        )
                    )
                ),
                { data -> data.toPaymentModel() },
                false,
            ),
        )
        // The mapper yields a result of its own; on success that inner result is returned
        return when (result) {
            is Either.Right -> result.value
            is Either.Left -> result
        }
    }

    /**
     * A null alias is sent as Optional.Absent, so the field is left out of the mutation input
     * rather than sent as an explicit null.
     */
    override suspend fun pushAccountReceipts(pushAccountReceipts: List<String>, cardAlias: String?): Either<ApiError, String> {
        // The mapper's result is returned directly here, with no unwrapping step, so its value is
        // the Right of the returned Either.
        return graphQLClient.eitherOperationCall(
            EnrollDebitCardRequest(
                EnrollDebitCardMutation(
                    PaymentsDctCardOnboardingInput(
                        cardAlias = if (cardAlias == null) com.apollographql.apollo3.api.Optional.Absent else com.apollographql.apollo3.api.Optional.Present(cardAlias),
                        pushAccountReceipts = pushAccountReceipts,
                    )
                ),
                { data -> data.toCardId() },
                false,
            )
        )
    }

    /**
     * the debit card enrollment of a bank's deep link (app/payment/checkout/EnrollDctCardUseCase):
     * the same mutation, the bank's account identifier suffix as the card's alias, its answer mapped by
     * app/order/mapper/ShipmentStatusMapper's kind 1 (a success with a card, else a failure with the onboarding result).
     */
    override suspend fun enrollDctCard(ibaRequest: List<String>, context: String?): Either<ApiError, EnrollmentResponse> =
        graphQLClient.eitherOperationCall(
            BaseLoader<EnrollmentResponse, EnrollDebitCardMutation.EnrollDebitCardData>(
                EnrollDebitCardMutation(
                    PaymentsDctCardOnboardingInput(
                        cardAlias = if (context == null) com.apollographql.apollo3.api.Optional.Absent else com.apollographql.apollo3.api.Optional.Present(context),
                        pushAccountReceipts = ibaRequest,
                    )
                ),
                { data, _ -> ShipmentStatusMapper(1)(data, ibaRequest) as EnrollmentResponse },
                false,
            )
        )

    /**
     * Reads the state of an earlier authorization, identified by both the payment id and the
     * mutation id, and maps it to a PaymentModel as authorizePayment does.
     */
    override suspend fun getPaymentAuthorizationStatus(
        paymentId: String,
        mutationId: String,
    ): Either<ApiError, PaymentModel> {
        val result = graphQLClient.eitherOperationCall(
            PaymentAuthorizationStatusRequest(
                AuthorizationStatusQuery(paymentId = paymentId, mutationId = mutationId),
                { data -> data.toPaymentModel() },
                false,
            )
        )
        // A Left from the call passes through unchanged. A Right holds the mapper's own Either,
        // which is returned as is, so a mapping failure also reaches the caller as a Left.
        return when (result) {
            is Either.Right -> result.value
            is Either.Left -> result
        }
    }

    /**
     * The payment options on offer, each with its connected cards and issuers.
     */
    override suspend fun getPaymentMethods(): Either<ApiError, List<PaymentOptionModel>> {
        // This query's mapper result is returned without unwrapping, so the Right holds the option
        // list itself.
        return graphQLClient.eitherOperationCall(
            PaymentOptionsRequest(
                PaymentOptionsQuery(),
                { it.toPaymentOptions(emptyList<Any>()) },
                false,
            ),
        )
    }

    /**
     * Marks the given card as the selected debit card; a success carries only Unit.
     */
    override suspend fun selectDebitCard(cardId: String): Either<ApiError, Unit> {
        val result = graphQLClient.eitherOperationCall(
            SelectDebitCardRequest(
                UpdateSelectedDebitCardMutation(cardId = cardId),
                { data -> data.toUnitResult() },
                false,
            )
        )
        // Unwraps in the same way as authorizePayment: both a transport error and a Left from
        // toUnitResult become the returned Left.
        return when (result) {
            is Either.Right -> result.value
            is Either.Left -> result
        }
    }

    /**
     * The alias is non-null here, unlike in the enrollment calls, so it is always passed to the
     * mutation.
     */
    override suspend fun updateDebitCardAlias(
        cardId: String,
        cardAlias: String,
    ): Either<ApiError, Unit> {
        val result = graphQLClient.eitherOperationCall(
            UpdateDebitCardAliasRequest(
                UpdateDebitCardAliasMutation(
                    cardId = cardId,
                    cardAlias = cardAlias,
                ),
                { data -> data.toUnitResult() },
                false,
            )
        )
        // The nested Either is flattened the same way; the caller sees one Either<ApiError, Unit>.
        return when (result) {
            is Either.Right -> result.value
            is Either.Left -> result
        }
    }

    /**
     * Deletes the card (its id) through DeleteDebitCardMutation's loader, its answer mapped as
     * app/order/mapper/ReturnStatusMapper's kind 1 does: a refusal with a pending reservation keeps the card.
     */
    override suspend fun deleteCard(cardId: String): Either<ApiError, ReservationResult> =
        graphQLClient.eitherOperationCall(
            BundleItemPagingFactory(DeleteDebitCardMutation(cardId), { data, _ ->
                when (data.paymentsUpdateCard.status) {
                    // Apollo maps status values the client does not know to UNKNOWN__, so these
                    // count as failures here. Because every enum constant is named, the when
                    // expression stays exhaustive, and a new status constant fails the build until
                    // it is handled.
                    MutationResultStatus.FAILED, MutationResultStatus.UNKNOWN__ ->
                        if (data.paymentsUpdateCard.errorCode == UpdateCardResultCode.CARD_HAS_PENDING_RESERVATION) {
                            // Only this error code is told apart from the rest: the card cannot be
                            // removed while a reservation on it is pending.
                            ReservationResult.FailurePendingReservation
                        } else {
                            // Every other error code on a failed or unknown status lands here.
                            ReservationResult.FailureUnknown
                        }
                    // A PARTIAL outcome is treated the same as a full success.
                    MutationResultStatus.SUCCESS, MutationResultStatus.PARTIAL -> ReservationResult.Success
                }
            }, false, 0)
        )
}
