package app.payments.data

import android.util.Base64
import app.graphql3.AuthorizationStatusQuery
import app.graphql3.AuthorizePaymentMutation
import app.graphql3.EnrollDebitCardMutation
import app.graphql3.PaymentOptionsQuery
import app.graphql3.UpdateDebitCardAliasMutation
import app.graphql3.UpdateSelectedDebitCardMutation
import app.model4.PaymentsAuthorizeInput
import app.model4.PaymentsChallengeResult
import app.model4.PaymentsDctCardOnboardingInput
import app.payments.data.PaymentRepository
import app.payments.request.AuthorizePaymentRequest
import app.payments.request.EnrollDebitCardRequest
import app.payments.request.PaymentAuthorizationStatusRequest
import app.payments.request.PaymentOptionsRequest
import app.payments.request.SelectDebitCardRequest
import app.payments.request.UpdateDebitCardAliasRequest
import app.util.result.ApiError
import graphql.GraphQLClient
import java.nio.charset.StandardCharsets
import payment.model.PaymentModel

internal class DefaultPaymentRepository constructor(
    private val graphQLClient: GraphQLClient,
) : PaymentRepository {
    /**
     * paymentChallengeResult is encoded with the platform default charset before Base64 encoding.
     */
    override suspend fun authorizePayment(
        paymentId: String,
        authorizationId: String,
        paymentChallengeResult: String,
    ): k5.a_2<ApiError, PaymentModel> {
        // The challenge result is sent Base64-encoded without line breaks, so the server receives
        // one unbroken string.
        val base64PaymentChallengeResult = String(
            Base64.encode(paymentChallengeResult.toByteArray(), Base64.NO_WRAP),
            StandardCharsets.UTF_8,
        )
        val result = graphQLClient.eitherOperationCall(
            AuthorizePaymentRequest(
                AuthorizePaymentMutation(
                    PaymentsAuthorizeInput(
                        paymentId = paymentId,
                        authorizationId = authorizationId,
                        paymentsChallengeResult = PaymentsChallengeResult(
                            base64 = base64PaymentChallengeResult
                        )
                    )
                ),
                { data -> data.toPaymentModel() },
                false,
            ),
        )
        // The mapper yields a result of its own; on success that inner result is returned
        return when (result) {
            is k5.a_2.c_2 -> result.a
            is k5.a_2.b_2 -> result
        }
    }

    /**
     * Returns the card id produced by the enrollment mutation's response mapper.
     */
    override suspend fun pushAccountReceipts(pushAccountReceipts: List<String>, cardAlias: String?): k5.a_2<ApiError, String> {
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

    override suspend fun getPaymentAuthorizationStatus(
        paymentId: String,
        mutationId: String,
    ): k5.a_2<ApiError, PaymentModel> {
        val result = graphQLClient.eitherOperationCall(
            PaymentAuthorizationStatusRequest(
                AuthorizationStatusQuery(paymentId = paymentId, mutationId = mutationId),
                { data -> data.toPaymentModel() },
                false,
            )
        )
        // Same unwrapping as authorizePayment: the inner mapped result is returned on success, the
        // call's error otherwise.
        return when (result) {
            is k5.a_2.c_2 -> result.a
            is k5.a_2.b_2 -> result
        }
    }

    /**
     * Each returned debit card option is mapped to a DebitCard; an empty list from the server
     * gives an empty list.
     */
    override suspend fun getPaymentMethods(): k5.a_2<ApiError, List<DebitCard>> {
        return graphQLClient.eitherOperationCall(
            PaymentOptionsRequest(
                PaymentOptionsQuery(),
                { it.paymentOptions.debitCards.map { it.toDebitCard() } },
                false,
            ),
        )
    }

    override suspend fun selectDebitCard(cardId: String): k5.a_2<ApiError, Unit> {
        val result = graphQLClient.eitherOperationCall(
            SelectDebitCardRequest(
                UpdateSelectedDebitCardMutation(cardId = cardId),
                { data -> data.toUnitResult() },
                false,
            )
        )
        // Unwrapping lets a mapper-level error from toUnitResult surface instead of being nested
        // inside a success.
        return when (result) {
            is k5.a_2.c_2 -> result.a
            is k5.a_2.b_2 -> result
        }
    }

    override suspend fun updateDebitCardAlias(
        cardId: String,
        cardAlias: String,
    ): k5.a_2<ApiError, Unit> {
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
        // Unwrapped as in selectDebitCard so either failure level reaches the caller as one
        // result.
        return when (result) {
            is k5.a_2.c_2 -> result.a
            is k5.a_2.b_2 -> result
        }
    }
}
