/*
 * Turns GraphQL payment responses into domain results. ApiError.UnknownError goes on the left when
 * the expected payload is missing or the status is not a success. The authorize mutation and the
 * status query share one mapping: the payment id, its transactions, its mutation status, and an
 * optional next action chosen by toPaymentAction.
 */
package app.payments.data

import app.converters.ApiModelMappers
import app.graphql3.AuthorizationStatusQuery
import app.graphql3.AuthorizePaymentMutation
import app.graphql3.EnrollDebitCardMutation
import app.graphql3.UpdateDebitCardAliasMutation
import app.graphql3.UpdateSelectedDebitCardMutation
import app.ixnobex.DeviceChallenge
import app.ixnobex.Poll
import app.ixnobex.Redirect2
import app.ixnobex.UserChallenge
import app.model4.MutationResultStatus
import app.util.result.ApiError
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import payment.model.PaymentAction
import payment.model.PaymentModel

/** A missing authorization result is the API's unknown error. */
internal fun AuthorizePaymentMutation.AuthorizePaymentData.toPaymentModel(): Either<ApiError, PaymentModel> {
    // The authorization action node is required; without it there is no payment id, so the result
    // is the unknown error.
    val payment = paymentsAuthorizeTransaction.action ?: return ApiError.UnknownError.left()
    // The nested action may be absent even on success; PaymentModel then carries a null action.
    return PaymentModel(
        action = payment.action?.let { toPaymentAction(it.poll, it.redirect, it.deviceChallenge, it.userChallenge) },
        paymentId = payment.paymentId,
        transactions = payment.transactions.map { ApiModelMappers.toPaymentMethodModel(it.transaction) },
        mutation = ApiModelMappers.toPaymentStatus(payment.mutation.paymentMutation),
    ).right()
}

/**
 * This is the same mapping as the authorize result, but here the nullable root is the query's
 * status field.
 */
internal fun AuthorizationStatusQuery.Data.toPaymentModel(): Either<ApiError, PaymentModel> {
    val payment = paymentsAuthorizationStatus ?: return ApiError.UnknownError.left()
    return PaymentModel(
        action = payment.action?.let { toPaymentAction(it.poll, it.redirect, it.deviceChallenge, it.userChallenge) },
        paymentId = payment.paymentId,
        transactions = payment.transactions.map { ApiModelMappers.toPaymentMethodModel(it.transaction) },
        mutation = ApiModelMappers.toPaymentStatus(payment.mutation.paymentMutation),
    ).right()
}

// The first action kind present: poll, then redirect, then device challenge, then user challenge.
private fun toPaymentAction(poll: Poll?, redirect: Redirect2?, deviceChallenge: DeviceChallenge?, userChallenge: UserChallenge?): PaymentAction? =
    poll?.let { PaymentAction.PollAction(it.mutationId, it.pollIntervalInMs.toLong()) }
        ?: redirect?.let { PaymentAction.RedirectAction(it.uri) }
        ?: deviceChallenge?.let { ApiModelMappers.toDeviceChallenge(it) }
        ?: userChallenge?.let { ApiModelMappers.toUserChallenge(it) }

/** The enrolled card's id; null (the call's unknown error) when the answer holds no card. */
internal fun EnrollDebitCardMutation.EnrollDebitCardData.toCardId(): String? = paymentsOnboardDCTToken.card?.cardId

/**
 * Only a SUCCESS status counts. Any other status maps to the unknown error, with no detail carried
 * over.
 */
internal fun UpdateSelectedDebitCardMutation.UpdateSelectedDebitCardData.toUnitResult(): Either<ApiError, Unit> =
    if (paymentsUpdateCard.status == MutationResultStatus.SUCCESS) Unit.right() else ApiError.UnknownError.left()

/**
 * Alias updates read the same update-card status field and follow the same success rule.
 */
internal fun UpdateDebitCardAliasMutation.Data.toUnitResult(): Either<ApiError, Unit> =
    if (paymentsUpdateCard.status == MutationResultStatus.SUCCESS) Unit.right() else ApiError.UnknownError.left()
