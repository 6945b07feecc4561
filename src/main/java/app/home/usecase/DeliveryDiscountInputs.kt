package app.home.usecase

import app.feedback3.GraphQlHolder
import listdomain.GetDeliverySlotUseCase

/**
 * Holds the dependencies needed for the delivery discount.
 *
 * @param deliveryDiscountRepository the [GraphQlHolder] for the delivery discount.
 * @param getCurrentDeliveryTimeSlotUseCase the [GetDeliverySlotUseCase] to fetch the current delivery time slot.
 */
class DeliveryDiscountInputs(
    val deliveryDiscountRepository: GraphQlHolder,
    val getCurrentDeliveryTimeSlotUseCase: GetDeliverySlotUseCase,
)
