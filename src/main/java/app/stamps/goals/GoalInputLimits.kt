/*
 * Bounds for goal day, amount and stamp inputs; amount excludes 1000000.
 */
package app.stamps.goals

object GoalInputLimits {
    val dayRange = 1..30
    val amountRange = 1 until 1000000
    val stampRange = 0..9999999
}
