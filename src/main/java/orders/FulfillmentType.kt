package orders

/** How an order reaches the member: brought home or picked up. */
enum class FulfillmentType { HOME_DELIVERY, PICKUP }
