/*
 * Groups money and point balances with a stored stamp total, each defaulting to zero or empty.
 */
package app.stamps.model

data class DorviRelBalanceModel(
    val money: DorviRelMoneyBalanceModel = DorviRelMoneyBalanceModel(),
    val points: DorviRelPointBalanceModel = DorviRelPointBalanceModel(),
    val lastKnownTotalStampsAmount: Int = 0,
)
