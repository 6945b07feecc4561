/*
 * Maps raw query data into loyalty models, choosing the mapping by the type passed at
 * construction: 0 builds a purchase stamp balance, and any other value builds a list of loyalty
 * point balances.
 */
package app.totals.mapping

import app.graphql3.LoyaltyPointsBalancesQuery
import app.graphql3.PurchaseStampBalanceQuery
import app.loyalty.LoyaltyPointsBalanceModel
import app.loyalty.state.PurchaseStampBalanceModel
import java.math.BigDecimal

// Shared mapping function; [type] selects which mapping is performed.
class FunctionMapper(private val type: Int) : (Any?, Any?) -> Any? {

    override fun invoke(first: Any?, second: Any?): Any? {
        // Each branch casts first unchecked, so a null or differently typed value throws; the type
        // must match the query this mapper is paired with.
        return when (type) {
            0 -> {
                val balancesData = first as PurchaseStampBalanceQuery.Data
                with (balancesData.purchaseStampBalance) {
                    val balance = BigDecimal(money.payout.balanceData.amount)
                    // The current booklet's points become stamps, and the count of full booklets
                    // becomes fullBooklet.
                    val lastFullBookletPoints = points.currentBookletPoints
                    val stampsPerBooklet = constants.fullBookletTarget.points
                    val remainingFullBooklets = points.fullBooklets

                    PurchaseStampBalanceModel(
                        amount = balance,
                        stampsPerBooklet = stampsPerBooklet,
                        stamps = lastFullBookletPoints,
                        fullBooklet = remainingFullBooklets
                    )
                }
            }
            else -> {
                val data = first as LoyaltyPointsBalancesQuery.Data

                data.loyaltyPointsBalances.map {
                    LoyaltyPointsBalanceModel(
                        programId = it.programId,
                        balance = it.balance
                    )
                }
            }
        }
    }
}
