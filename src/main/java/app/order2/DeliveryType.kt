package app.order2

/**
 * How an order reaches the customer: delivered at home or at an office, or picked up.
 */
enum class DeliveryType {
    HomeDelivery,
    OfficeDelivery,
    Pickup,
}
