package app.gifting

import app.loyalty.BalanceOutcome
import app.loyalty.LoyaltyProgramContentModel

/**
 * Pairs a stamp transfer model with the loyalty program content and the balance.
 */
data class StampTransferAndDetail(
    val stampTransferModel: BalanceOutcome,
    val content: LoyaltyProgramContentModel?,
    val balance: Int,
)
