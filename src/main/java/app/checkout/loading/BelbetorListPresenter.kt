/*
 * Either maps a confirm-order response into a submitted-order result or records an ATP product
 * click, depending on the integer kind fixed at construction. The captured value is read as an
 * OrderModel for kind 0 and as a CheckoutAtpFragment otherwise, so the constructor pair must match
 * or the call fails with ClassCastException. For kind 0, missing response parts become
 * GenericError failures, a FAILED or unknown status becomes a ValidationError, and a success or
 * partial status builds a SubmittedOrderModel from response fields plus fields of the captured
 * order.
 */
package app.checkout.loading

import app.checkout.payment.OrderError
import app.checkout.payment.SubmittedOrderModel
import app.checkout5.CheckoutConfirmOrderMutation
import app.checkout5.CheckoutConfirmOrderMutation.CheckoutConfirmOrder
import app.converters.DateTimeParser
import app.converters.toDeviceChallenge
import app.converters.toPaymentMethodModel
import app.converters.toPaymentStatus
import app.converters.toUserChallenge
import app.model.basket.BasketProductCardViewData
import app.order.mapper2.toValidationModel
import app.order2.OrderModel
import app.swipe.ItemRelativePosition
import nl.ah.appie.order.checkout.presentation.atp.CheckoutAtpFragment
import payment.model.PaymentAction
import payment.model.PaymentModel
import result.Result2

// Serves two callbacks: kind 0 maps the confirm-order response for the captured order,
// any other kind tracks a product click for the captured ATP fragment.
class BelbetorListPresenter(
    private val captured: Any?,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(
        first: Any?,
        second: Any?
    ): Any? {
        when (kind) {
            0 -> {
                val rawData = first as CheckoutConfirmOrderMutation.Data
                second as List<*>
                // Each GenericError label names the missing piece: "submit" for the whole payload,
                // "adjust" for the data block and "validation" for the error list.
                val checkoutConfirmOrder = rawData.checkoutConfirmOrder ?: return Result2.Failure(OrderError.GenericError("submit mapping"))
                val order = captured as OrderModel

                return when (checkoutConfirmOrder.status) {
                    // PARTIAL is treated exactly like SUCCESS here, so a partial confirmation
                    // still yields Result2.Success.
                    CheckoutConfirmOrder.Status.SUCCESS, CheckoutConfirmOrder.Status.PARTIAL -> {
                        val orderModel = checkoutConfirmOrder.data ?: return Result2.Failure(OrderError.GenericError("adjust mapping"))

                        val orderData = orderModel.order
                        // A reopened count of 1 or more marks the order as failed; a null order
                        // block gives false.
                        val submittedOrderFailure = orderData != null && orderData.reopened > 0

                        // If parsing the response's closing time fails, the captured order's
                        // closingDateTime is used instead.
                        val confirmedClosingDateTime = DateTimeParser.parseLocalDateTime(orderData?.closingDateTime).getOrDefault(order.closingDateTime)

                        // This throws IllegalArgumentException rather than returning a Failure
                        // when the captured order has no time slot.
                        val confirmedTimeSlot = requireNotNull(order.timeSlot)

                        // This is true only when orderMethod equals 83 exactly; a null order block
                        // gives false.
                        val orderRequiresPayment = orderData != null && orderData.orderMethod == 83

                        // For each payment, the action is taken from poll, then redirect, then
                        // device challenge, then user challenge; the first non-null one wins, and
                        // if none are present the action is null.
                        val payments = orderModel.payments.map { payment ->
                            val paymentAction = payment.action?.let { paymentAction ->
                                paymentAction.poll?.let {
                                    PaymentAction.PollAction(
                                        mutationId = it.mutationId,
                                        interval = it.pollIntervalInMs
                                    )
                                } ?: paymentAction.redirect?.let {
                                    PaymentAction.RedirectAction(uri = it.uri)
                                } ?: paymentAction.deviceChallenge?.toDeviceChallenge() ?: paymentAction.userChallenge?.toUserChallenge()
                            }

                            PaymentModel(
                                action = paymentAction,
                                id = payment.paymentId,
                                status = payment.mutation.status.toPaymentStatus(),
                                methods = payment.transactions.map { it.transaction.toPaymentMethodModel() }
                            )
                        }

                        Result2.Success(
                            SubmittedOrderModel(
                                paymentCompleted = order.hasPayed,
                                failed = submittedOrderFailure,
                                closingDateTime = confirmedClosingDateTime,
                                timeSlot = confirmedTimeSlot,
                                orderType = order.orderType,
                                deliveryAddress = order.deliveryAddress,
                                requiringPayment = orderRequiresPayment,
                                payments = payments
                            )
                        )
                    }

                    CheckoutConfirmOrder.Status.FAILED,
                    CheckoutConfirmOrder.Status.UNKNOWN__ -> {
                        // A FAILED or UNKNOWN__ status without an error list becomes a
                        // GenericError. Null entries, and entries without checkoutErrorData, are
                        // dropped, so the ValidationError can carry an empty list.
                        val validationErrors = (checkoutConfirmOrder.errors ?: return Result2.Failure(OrderError.GenericError("validation mapping")))
                            .mapNotNull { it?.checkoutErrorData?.toValidationModel() }

                        Result2.Failure(
                            error = OrderError.ValidationError(validationErrors)
                        )
                    }
                }
            }

            else -> {
                // Any kind other than 0 takes this branch, and the arguments must be an
                // ItemRelativePosition and a BasketProductCardViewData.
                val position = first as ItemRelativePosition
                val viewData = second as BasketProductCardViewData
                val viewModel = (captured as CheckoutAtpFragment).viewModel
                // The screen path is fixed for every click, and the last argument is always null.
                viewModel.analytics.trackProductClick(position, "/bestellen/overzicht/atp", viewData.item, null)
                // Unit is returned so that the branch fits the Any? result of the function type.
                return Unit
            }
        }
    }
}
