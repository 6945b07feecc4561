/*
 * Pick-up progress, numbered 0 to 3; step 1 waits for pick-up instead of preparation.
 */
package app.delivery3

enum class PickUpDeliveryState(
    override val stepIndex: Int
) : DeliveryStep {
    ORDERED(stepIndex = 0),
    TO_BE_PICKED_UP(stepIndex = 1),
    OUT_FOR_DELIVERY(stepIndex = 2),
    DELIVERED(stepIndex = 3)
}
