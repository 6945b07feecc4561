/*
 * Picks the points balance of one program out of the balances query response, ignoring the error
 * list.
 */
package app.offers2

import app.graphql3.LoyaltyPointsBalancesQuery
import app.loyalty.LoyaltyPointsBalanceModel

class OfferLookupMapper(private val offerId: Int) : (LoyaltyPointsBalancesQuery.Data, List<Any?>) -> LoyaltyPointsBalanceModel {
    override fun invoke(balance: LoyaltyPointsBalancesQuery.Data, error: List<Any?>): LoyaltyPointsBalanceModel {
        // If no entry has the program id, the balance is reported as 0 rather than null. If
        // several entries match, find keeps the first.
        val point = balance.loyaltyPointsBalances.find { it.programId == offerId }
        return LoyaltyPointsBalanceModel(
            programId = offerId,
            balance = point?.balance ?: 0
        )
    }
}
