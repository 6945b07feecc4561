/*
 * Gives each delivery state a numeric position, shared by both state enums.
 */
package app.delivery3

interface DeliveryStep {
    val stepIndex: Int
}
