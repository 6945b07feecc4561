/*
 * Combines a balance, a purchase-goal state and a celebration flag. The goal is hidden, not set,
 * or available with a title and an integer target.
 */
package app.stamps.model

data class DorviRelModel(
    val balance: DorviRelBalanceModel,
    val goal: PurchaseGoal,
    val showCelebration: Boolean,
) {
    sealed interface PurchaseGoal {
        data object Hidden: PurchaseGoal
        data object NotSet: PurchaseGoal
        data class Available(val title: String, val target: Int): PurchaseGoal
    }
}
