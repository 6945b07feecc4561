/*
 * The two ways an order reaches the customer: home delivery or pickup.
 */
package fulfillment

enum class FulfillmentType { HOME_DELIVERY, PICKUP }
