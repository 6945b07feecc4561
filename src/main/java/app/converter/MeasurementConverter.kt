/*
 * Builds a DorviRelBalanceModel from the balance query by reading the money section and the points
 * section separately and then joining them; the List argument is not used.
 */
package app.converter

import app.graphql3.PurchaseStampBalanceQuery
import app.stamps.model.DorviRelBalanceModel
import app.stamps.model.DorviRelMoneyBalanceModel
import app.stamps.model.DorviRelPointBalanceModel
import java.math.BigDecimal

class MeasurementConverter :
    Function2<PurchaseStampBalanceQuery.Data, List<*>, DorviRelBalanceModel> {
    override fun invoke(
        p1: PurchaseStampBalanceQuery.Data,
        p2: List<*>,
    ): DorviRelBalanceModel {
        // Each amount is turned into text before the BigDecimal is made, so the decimal comes from
        // its printed form. Interest fills earnings, invested fills investment, and payout fills
        // total; no sum is computed.
        val bonusMoneyBalance = p1.purchaseStampBalance.money.let { moneyBalance ->
            DorviRelMoneyBalanceModel(
                earnings = BigDecimal(moneyBalance.interest.balanceData.amount.toString()),
                investment = BigDecimal(moneyBalance.invested.balanceData.amount.toString()),
                total = BigDecimal(moneyBalance.payout.balanceData.amount.toString()),
            )
        }

        // The booklet target comes from the constants section, while the current, full-booklet and
        // total counts come from points. No value is checked or derived.
        val bonusPointsBalance = p1.purchaseStampBalance.let { balance ->

            DorviRelPointBalanceModel(
                fullBookletTarget = balance.constants.fullBookletTarget.points,
                current = balance.points.currentBookletPoints,
                fullBooklets = balance.points.fullBooklets,
                total = balance.points.totalPoints,
            )
        }

        return DorviRelBalanceModel(
            money = bonusMoneyBalance,
            points = bonusPointsBalance,
        )
    }
}
