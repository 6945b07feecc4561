/*
 * Holds the order-mode helper and order repository that SubmitChangedSamplesLambda reads.
 */
package order.checkout.usecases

import app.order.minimum.OrderRepository
import ordermode.OrderModeHelper

internal class SubmitChangedSamplesUseCase(
    val orderModeHelper: OrderModeHelper,
    val orderRepository: OrderRepository,
)
