/*
 * Submits a checkout inside an Arrow either block, yielding a CheckoutFailure or an
 * OrderSubmitResult. It tracks a confirm event for known payment methods, reads the current order,
 * and updates it through the cart repository with the wallet choices. It then runs the post-submit
 * update and builds metadata from the receipt. A missing order or a failed update ends the block
 * early, so the post-submit step is reached only after a successful update.
 */
package order.checkout.usecases

import app.checkout.analytics.ConfirmOrderEvent
import arrow.core.Either
import java.math.BigDecimal
import app.checkout.payment.CheckoutFailure
import app.checkout.payment.OrderMetadata
import app.checkout.payment.OrderSubmitResult
import app.checkout.payment.PaymentOption
import app.checkout.payment.ReceiptModel
import app.checkout.payment.WalletChoices

internal class SubmitOrderLambda(
    private val useCase: SubmitOrderUseCase,
    private val request: WalletChoices,
    private val checkoutInput: ReceiptModel,
) {
    suspend operator fun invoke(): Either<CheckoutFailure, OrderSubmitResult> {
        return arrow.core.raise.either {
            // Other payment options give null and track no event; tracking precedes submission, so
            // the event fires even if submission fails.
            val paymentMethodName = when (request.paymentMethod) {
                is PaymentOption.IDeal -> "ideal"
                is PaymentOption.ConnectedCard -> "dct"
                is PaymentOption.PayAtDelivery -> "pay at delivery"
                else -> null
            }

            if (paymentMethodName != null) {
                useCase.analyticsTracker.eventTracker.track(
                    ConfirmOrderEvent(paymentMethodName)
                )
            }
            val orderModel = useCase.orderModeHelper.getOrderModel() ?: raise(
                CheckoutFailure.GenericError
            )

            val updatedOrder = useCase.cartRepository.updateItem(orderModel, request).bind()

            SubmitOrderUseCase.updateAfterSubmit(useCase, orderModel, checkoutInput)

            val orderMetadata = OrderMetadata(
                orderId = orderModel.orderId,
                isNewOrder = !updatedOrder.isUpdatedOrder,
                isBelowMov = checkoutInput.netPrice < if (useCase.getMemberUseCase.memberHolder
                        .isMember()
                ) {
                    MINIMUM_ORDER_VALUE_MEMBER
                } else {
                    MINIMUM_ORDER_VALUE
                },
                hasSkippedPayment = checkoutInput.paymentAmount <= BigDecimal.ZERO
            )

            OrderSubmitResult(orderMetadata, updatedOrder)
        }
    }
}
