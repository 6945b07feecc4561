/*
 * Converts payment objects from the API into the app's payment model types. Device and user
 * challenges become challenge actions whose payload is Base64-decoded into UTF-8 text. A payment
 * mutation becomes delivery info with an overall status and one entry per operation, and the
 * private toFailureReason resolves each error code. Transactions become transaction models, with
 * toPaymentMethod converting the method. Every function is stateless and builds new objects from
 * its argument alone.
 */
package app.converters

import app.model4.PaymentMethod as ApiPaymentMethod
import app.ixnobex.DeviceChallenge
import app.ixnobex.PaymentMutation
import app.ixnobex.Transaction
import app.ixnobex.UserChallenge
import app.model4.PaymentMutationStatus
import payment.model.ChallengeAction
import payment.model.DeliveryInfo
import payment.model.OperationModel
import payment.model.PaymentAction
import payment.model.PaymentFailureReason
import payment.model.PaymentMethod
import payment.model.TransactionModel
import android.util.Base64
import java.nio.charset.StandardCharsets

object ApiModelMappers {

    /**
     * The data field is decoded as Base64 with the NO_WRAP flag and then read as UTF-8; malformed
     * Base64 makes Base64.decode throw IllegalArgumentException, which propagates to the caller.
     */
    fun toDeviceChallenge(deviceChallenge: DeviceChallenge): PaymentAction.ChallengeAction {
        return PaymentAction.ChallengeAction(
            authorizationId = deviceChallenge.authorizationId,
            challengeType = ChallengeAction.CHALLENGE_DEVICE,
            pspPayload = String(Base64.decode(deviceChallenge.data, Base64.NO_WRAP), StandardCharsets.UTF_8),
        )
    }

    /**
     * Identical to toDeviceChallenge except that challengeType is CHALLENGE_USER, so both must
     * change together if the payload encoding changes.
     */
    fun toUserChallenge(userChallenge: UserChallenge): PaymentAction.ChallengeAction {
        return PaymentAction.ChallengeAction(
            authorizationId = userChallenge.authorizationId,
            challengeType = ChallengeAction.CHALLENGE_USER,
            pspPayload = String(Base64.decode(userChallenge.data, Base64.NO_WRAP), StandardCharsets.UTF_8),
        )
    }

    /**
     * IN_PROGRESS and UNKNOWN__ both collapse to UNKNOWN, so callers cannot tell a pending
     * mutation from an unrecognised status. The when has no else branch, so a new status constant
     * stops compilation until it is mapped here.
     */
    fun toPaymentStatus(authorization: PaymentMutation): DeliveryInfo {
        val status = when (authorization.status) {
            PaymentMutationStatus.SUCCESS -> DeliveryInfo.Status.SUCCESS
            PaymentMutationStatus.FAILED -> DeliveryInfo.Status.ERROR
            PaymentMutationStatus.IN_PROGRESS,
            PaymentMutationStatus.UNKNOWN__ -> DeliveryInfo.Status.UNKNOWN
        }
        // Each operation yields exactly one OperationModel in the same order, and reason stays
        // null when the operation carries no error.
        val details = authorization.operations.map { operation ->
            val reason = operation.operation.error?.let {
                toFailureReason(it.errorCode)
            }
            OperationModel(
                transactionId = operation.operation.transactionId,
                operationId = operation.operation.operationId,
                reason = reason,
            )
        }
        return DeliveryInfo(
            mutationId = authorization.mutationId,
            status = status,
            operations = details,
        )
    }

    /**
     * Compares the code with the value string of each known reason and returns that reason. Any
     * other code, including an empty one, becomes Unknown holding the raw code so it is not lost.
     */
    private fun toFailureReason(errorCode: String): PaymentFailureReason {
        return when (errorCode) {
            PaymentFailureReason.AcquirerError.ACQUIRER_ERROR.value -> PaymentFailureReason.AcquirerError.ACQUIRER_ERROR
            PaymentFailureReason.AuthenticationRequired.AUTHENTICATION_REQUIRED.value -> PaymentFailureReason.AuthenticationRequired.AUTHENTICATION_REQUIRED
            PaymentFailureReason.CancelledByUser.CANCELLED_BY_USER.value -> PaymentFailureReason.CancelledByUser.CANCELLED_BY_USER
            PaymentFailureReason.CardNotActive.CARD_NOT_ACTIVE.value -> PaymentFailureReason.CardNotActive.CARD_NOT_ACTIVE
            PaymentFailureReason.CardRestricted.RESTRICTED_CARD.value -> PaymentFailureReason.CardRestricted.RESTRICTED_CARD
            PaymentFailureReason.LimitReached.CARD_LIMIT_REACHED.value -> PaymentFailureReason.LimitReached.CARD_LIMIT_REACHED
            PaymentFailureReason.LowFunds.LOW_FUNDS.value -> PaymentFailureReason.LowFunds.LOW_FUNDS
            PaymentFailureReason.Refused.REFUSED.value -> PaymentFailureReason.Refused.REFUSED
            PaymentFailureReason.ReservationAdjustmentFailed.RESERVATION_ADJUSTMENT_FAILED.value -> PaymentFailureReason.ReservationAdjustmentFailed.RESERVATION_ADJUSTMENT_FAILED
            else -> PaymentFailureReason.Unknown(errorCode)
        }
    }

    /**
     * BANCONTACT_MOBILE, CORRECTION and UNKNOWN__ have no app counterpart and all become UNKNOWN;
     * EVALUE is renamed to E_VALUE.
     */
    fun toPaymentMethod(method: ApiPaymentMethod): payment.model.PaymentMethod {
        return when (method) {
            ApiPaymentMethod.IDEAL -> payment.model.PaymentMethod.IDEAL
            ApiPaymentMethod.DCT -> payment.model.PaymentMethod.DCT
            ApiPaymentMethod.BANCONTACT_MOBILE -> payment.model.PaymentMethod.UNKNOWN
            ApiPaymentMethod.PAY_AT_DELIVERY -> payment.model.PaymentMethod.PAY_AT_DELIVERY
            ApiPaymentMethod.GIFT_CARD -> payment.model.PaymentMethod.GIFT_CARD
            ApiPaymentMethod.EVALUE -> payment.model.PaymentMethod.E_VALUE
            ApiPaymentMethod.PURCHASE_STAMPS -> payment.model.PaymentMethod.PURCHASE_STAMPS
            ApiPaymentMethod.CORRECTION -> payment.model.PaymentMethod.UNKNOWN
            ApiPaymentMethod.UNKNOWN__ -> payment.model.PaymentMethod.UNKNOWN
        }
    }

    /**
     * Copies the id as is and converts the payment method through toPaymentMethod.
     */
    fun toPaymentMethodModel(transaction: Transaction): TransactionModel {
        return TransactionModel(
            paymentMethod = toPaymentMethod(transaction.paymentMethod),
            id = transaction.id,
        )
    }
}
