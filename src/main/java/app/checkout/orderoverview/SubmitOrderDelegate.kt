/*
 * Submits an order and turns the payment state of the submitted order into one of three outcomes:
 * an error, a challenge the caller must complete, or a completed order. start calls the submit use
 * case, keeps the result in submittedOrder and passes its payments to resolveOrders.
 * mapPaymentStatus branches on each payment's action and, for a poll, waits, fetches the status
 * and maps the new model again until a different action or no action appears. resume authorizes a
 * finished challenge and feeds the result into the same mapping. checkOrderStatus reads
 * submittedOrder, so it needs an earlier successful start on this instance, or the lateinit access
 * throws.
 */
package app.checkout.orderoverview

import app.checkout.payment.CheckoutFailure
import app.checkout.payment.OrderCompleted
import app.checkout.payment.OrderError
import app.checkout.payment.OrderSubmitResult
import app.checkout.payment.PaymentAction
import app.checkout.payment.PaymentMethodStatus
import app.checkout.payment.PaymentOutcome
import app.checkout.payment.ReceiptModel
import app.checkout.payment.SubmitPayment
import app.checkout.payment.WalletChoices
import app.checkout.payment.paymentType
import app.order.checkout.PaymentMethodMapper
import kotlinx.coroutines.delay
import order.checkout.usecases.AuthorizePaymentUseCase
import order.checkout.usecases.PaymentStatusUseCase
import order.checkout.usecases.PollOrderStateUseCase
import order.checkout.usecases.SubmitOrderUseCase
import payment.model.Challenge2
import payment.model.DeliveryInfo
import payment.model.PaymentFailureReason
import payment.model.PaymentMethod
import payment.model.PaymentModel
import result.Result2 as Result

class SubmitOrderDelegate(
    private val submitOrderUseCase: SubmitOrderUseCase,
    private val authorizePaymentUseCase: AuthorizePaymentUseCase,
    private val getPaymentStatusUseCase: PaymentStatusUseCase,
    private val pollOrderStateUseCase: PollOrderStateUseCase,
    private val submitOrderApdexTrackingDelegate: PaymentMethodMapper,
) {
    /**
     * Set only by a successful submit in start, and read by checkOrderStatus for the order id and
     * every field of the completed order.
     */
    private lateinit var submittedOrder: OrderSubmitResult

    suspend fun start(
        request: WalletChoices,
        receiptModel: ReceiptModel,
    ): Result<CheckoutFailure, PaymentOutcome> {
        // Tracking for this payment type is started before submitting, and a null mapping skips
        // it. finish is called later only when the submit has no errored payment.
        paymentType(request).let { type ->
            val action = submitOrderApdexTrackingDelegate.mapPaymentMethod(type)
            action?.let {
                submitOrderApdexTrackingDelegate.performanceMonitor.start(it)
            }
        }

        // A failed submit is returned unchanged, so tracking is never finished and submittedOrder
        // stays unset.
        return when (val submitOrderResult = submitOrderUseCase(request, receiptModel)) {
            is Result.Success -> {
                // Stored before resolving because checkOrderStatus, reached further down this call
                // chain, reads it.
                submittedOrder = submitOrderResult.value

                resolveOrders(
                    submitOrderResult.value.updatedOrder.payments,
                    paymentType(request),
                )
            }

            is Result.Failure -> {
                submitOrderResult
            }
        }
    }

    private suspend fun resolveOrders(
        orders: List<PaymentModel>,
        paymentMethod: PaymentMethod,
    ): Result<OrderError, PaymentOutcome> {
        // An errored mutation on any payment fails the whole result, using the first such payment.
        // It returns before tracking is finished.
        orders.firstOrNull { it.mutation.status == DeliveryInfo.Status.ERROR }?.let {
            return Result.Failure(mapOrderError(it))
        }

        // Uses the same mapping as the start call, so a type that was not started is not finished
        // either.
        submitOrderApdexTrackingDelegate.mapPaymentMethod(paymentMethod)?.let {
            submitOrderApdexTrackingDelegate.performanceMonitor.finish(it)
        }

        // Only the first payment with an action is followed. For payments [no action, poll], the
        // poll payment is mapped. If no payment has an action, the order status is polled
        // directly.
        return orders.firstOrNull { it.action != null }?.let { paymentModel ->
            mapPaymentStatus(paymentModel, paymentMethod)
        } ?: checkOrderStatus(paymentMethod, PaymentMethodStatus(paymentMethod))
    }

    private suspend fun checkOrderStatus(
        paymentMethod: PaymentMethod,
        paymentAction: PaymentAction,
    ): Result<OrderError, PaymentOutcome> {
        // The value of a successful poll is ignored, and the completed order is built only from
        // the stored submit result plus the given payment method.
        return when (pollOrderStateUseCase.pollUntilOrdered(submittedOrder.metadata.orderId)) {
            is Result.Success -> {
                Result.Success(
                    PaymentOutcome.OrderComplete(
                        OrderCompleted(
                            orderId = submittedOrder.metadata.orderId,
                            isNewOrder = submittedOrder.metadata.isNewOrder,
                            isBelowMov = submittedOrder.metadata.isBelowMov,
                            isSynoVex = submittedOrder.updatedOrder.isSynoVex,
                            deliveryDate = submittedOrder.updatedOrder.deliveryTimeSlot,
                            deliveryType = submittedOrder.updatedOrder.deliveryType,
                            deliveryAddressDto = submittedOrder.updatedOrder.address,
                            closingDateTime = submittedOrder.updatedOrder.closingDateTime,
                            paymentMethod = paymentMethod,
                            skippedPayment = submittedOrder.metadata.hasSkippedPayment,
                        )
                    )
                )
            }

            is Result.Failure -> {
                // The failure carries the OrderStatus reason together with the payment action the
                // caller passed in.
                Result.Failure(
                    OrderError.PaymentError(
                        paymentMethod,
                        PaymentFailureReason.OrderStatus,
                        paymentAction
                    )
                )
            }
        }
    }

    private suspend fun mapPaymentStatus(
        paymentModel: PaymentModel,
        paymentMethod: PaymentMethod,
    ): Result<OrderError, PaymentOutcome> {
        val action = paymentModel.action
        return when {
            // Checked before the action so that an errored mutation wins over any pending action.
            // This also applies to fresh models that come back through checkPaymentStatus or
            // resume.
            paymentModel.mutation.status == DeliveryInfo.Status.ERROR -> {
                 Result.Failure(mapOrderError(paymentModel))
            }

            // The caller must complete this challenge and then call resume with the payment id,
            // this authorization id and the challenge result.
            action is payment.model.PaymentAction.ChallengeAction -> {
                Result.Success(PaymentOutcome.DctChallengeRequired(
                    Challenge2.DctChallenge(
                        paymentId = paymentModel.paymentId,
                        authorizationId = action.authorizationId,
                        pspPayload = action.pspPayload,
                        challengeType = action.challengeType
                    )
                ))
            }

            // The bank challenge carries the redirect uri as a deep link, along with the mutation
            // id of this payment model.
            action is payment.model.PaymentAction.RedirectAction2 -> {
                Result.Success(PaymentOutcome.BankChallengeRequired(
                    Challenge2.BankChallenge(
                        paymentId = paymentModel.paymentId,
                        mutationId = paymentModel.mutation.mutationId,
                        deepLink = action.uri
                    )
                ))
            }

            // With no action left, completion is confirmed by polling the order rather than the
            // payment.
            action == null -> {
                checkOrderStatus(paymentMethod, PaymentMethodStatus(paymentMethod))
            }

            else -> {
                // This branch treats every remaining action type as a PollAction.
                val pollAction = action as payment.model.PaymentAction.PollAction
                // Suspends for the interval the payment model gives. For example, a
                // pollIntervalInMs of 2000 waits two seconds before each status request.
                delay(pollAction.pollIntervalInMs)

                // checkPaymentStatus calls mapPaymentStatus again, so polling repeats until an
                // error, a challenge or no action. This code sets no limit on the number of
                // rounds.
                checkPaymentStatus(paymentModel.paymentId, pollAction.mutationId, paymentMethod)
            }
        }

    }

    private suspend fun checkPaymentStatus(
        paymentId: String,
        mutationId: String,
        paymentMethod: PaymentMethod,
    ): Result<OrderError, PaymentOutcome> {
        // Fetches a fresh model for the same payment, keyed by the mutation id from the poll
        // action.
        return when (val result = getPaymentStatusUseCase.invoke(paymentId, mutationId)) {
            is Result.Success -> {
                val pollResult = result.value

                mapPaymentStatus(pollResult, paymentMethod)
            }

            is Result.Failure -> {
                // The failure carries a StatusUpdate action holding the payment id, the mutation
                // id and the method that were being polled.
                Result.Failure(
                    OrderError.PaymentError(
                        paymentType = paymentMethod,
                        reason = PaymentFailureReason.PaymentStatus2,
                        paymentAction = PaymentAction.PaymentUpdate.StatusUpdate(
                            paymentId = paymentId,
                            paymentMutationId = mutationId,
                            paymentMethod = paymentMethod
                        )
                    )
                )
            }
        }
    }

    suspend fun resume(
        paymentId: String,
        authorizationId: String,
        challengeResult: String,
        paymentMethod: PaymentMethod,
    ): Result<CheckoutFailure, PaymentOutcome> {
        // The challenge result is sent to be authorized for this payment and authorization id.
        return when (val result = authorizePaymentUseCase(
            paymentId = paymentId,
            authorizationId = authorizationId,
            challengeResult = challengeResult,
        )) {
            is Result.Failure -> {
                // The ChallengeResult2 action in the failure holds all the inputs of this resume
                // call.
                Result.Failure(
                    OrderError.PaymentError(
                        paymentType = paymentMethod,
                        reason = PaymentFailureReason.PaymentChallenge,
                        paymentAction = PaymentAction.PaymentUpdate.ChallengeResult2(
                            paymentId = paymentId,
                            authorizationId = authorizationId,
                            challengeResult = challengeResult,
                            paymentMethod = paymentMethod
                        )
                    )
                )
            }

            is Result.Success -> {
                // The authorized payment model goes through the same mapping, so it can lead to
                // another challenge, more polling, an error or a completed order.
                mapPaymentStatus(
                    result.value,
                    paymentMethod
                )
            }
        }
    }

    companion object {
        /**
         * Takes the first operation that has a reason, then the transaction with that operation's
         * id, and reports the reason with that transaction's payment method. If no such operation
         * or no matching transaction is found, the result is a GenericError with the matching
         * label.
         */
        private fun mapOrderError(paymentModel: PaymentModel): OrderError =
            paymentModel.mutation.operations.firstOrNull { it.reason != null }?.let { operation ->
                paymentModel.transactions.firstOrNull { it.transactionId == operation.transactionId }
                    ?.let { transaction ->

                        OrderError.PaymentError(
                            transaction.paymentMethod,
                            operation.reason ?: PaymentFailureReason.Unknown("operation errorCode mapping"),
                            SubmitPayment.SUBMIT
                        )
                    } ?: OrderError.GenericError("transactionId mapping")
            } ?: OrderError.GenericError("operation errorCode mapping")
    }
}
