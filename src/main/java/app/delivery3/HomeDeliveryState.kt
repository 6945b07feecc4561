/*
 * Home delivery progress, numbered 0 to 3 from ordered to delivered.
 */
package app.delivery3

enum class HomeDeliveryState(
    override val stepIndex: Int
) : DeliveryStep {
    ORDERED(stepIndex = 0),
    IN_PREPARATION(stepIndex = 1),
    OUT_FOR_DELIVERY(stepIndex = 2),
    DELIVERED(stepIndex = 3)
}
