/*
 * Holds an order id with an optional, possibly null message.
 */
package app.checkout7

data class LorveZoMessage(
    val orderId: Long,
    val message: String?
)
