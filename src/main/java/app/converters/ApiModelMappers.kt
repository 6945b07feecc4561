package app.converters

import app.model4.PaymentMethod as ApiPaymentMethod
import app.ixnobex.DeviceChallenge
import app.ixnobex.PaymentMutation
import app.ixnobex.Transaction
import app.ixnobex.UserChallenge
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
     * Decodes the Base64 device challenge data into a UTF-8 string payload; malformed Base64
     * throws.
     */
    fun toDeviceChallenge(deviceChallenge: DeviceChallenge): PaymentAction.ChallengeAction {
        return PaymentAction.ChallengeAction(
            transactionId = deviceChallenge.authorizationId,
            paymentAction = ChallengeAction.CHALLENGE_DEVICE,
            pspPayload = String(Base64.decode(deviceChallenge.data, Base64.NO_WRAP), StandardCharsets.UTF_8),
        )
    }

    fun toUserChallenge(userChallenge: UserChallenge): PaymentAction.ChallengeAction {
        return PaymentAction.ChallengeAction(
            transactionId = userChallenge.authorizationId,
            paymentAction = ChallengeAction.CHALLENGE_USER,
            pspPayload = String(Base64.decode(userChallenge.data, Base64.NO_WRAP), StandardCharsets.UTF_8),
        )
    }

    /**
     * Maps a payment mutation to delivery info; in-progress and unknown statuses both become
     * UNKNOWN.
     */
    fun toPaymentStatus(authorization: PaymentMutation): DeliveryInfo {
        val status = when (authorization.status) {
            PaymentMutation.Status.SUCCESS -> DeliveryInfo.Status.SUCCESS
            PaymentMutation.Status.FAILED -> DeliveryInfo.Status.ERROR
            PaymentMutation.Status.IN_PROGRESS,
            PaymentMutation.Status.UNKNOWN__ -> DeliveryInfo.Status.UNKNOWN
        }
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
            id = authorization.mutationId,
            status = status,
            operations = details,
        )
    }

    /**
     * Matches the error code against each known reason's value string; any other code is kept
     * inside Unknown.
     */
    private fun toFailureReason(errorCode: String): PaymentFailureReason {
        return when (errorCode) {
            PaymentFailureReason.AcquirerError.value -> PaymentFailureReason.AcquirerError
            PaymentFailureReason.AuthenticationRequired.value -> PaymentFailureReason.AuthenticationRequired
            PaymentFailureReason.CancelledByUser.value -> PaymentFailureReason.CancelledByUser
            PaymentFailureReason.CardNotActive.value -> PaymentFailureReason.CardNotActive
            PaymentFailureReason.CardRestricted.value -> PaymentFailureReason.CardRestricted
            PaymentFailureReason.LimitReached.value -> PaymentFailureReason.LimitReached
            PaymentFailureReason.LowFunds.value -> PaymentFailureReason.LowFunds
            PaymentFailureReason.Refused.value -> PaymentFailureReason.Refused
            PaymentFailureReason.ReservationAdjustmentFailed.value -> PaymentFailureReason.ReservationAdjustmentFailed
            else -> PaymentFailureReason.Unknown(errorCode)
        }
    }

    /**
     * Bancontact mobile and correction have no domain counterpart and map to UNKNOWN, as does the
     * generated unknown value.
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

    fun toPaymentMethodModel(transaction: Transaction): TransactionModel {
        return TransactionModel(
            paymentMethod = toPaymentMethod(transaction.paymentMethod),
            transactionId = transaction.id,
        )
    }
}
