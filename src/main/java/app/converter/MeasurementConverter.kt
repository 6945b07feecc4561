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
        val bonusMoneyBalance = p1.purchaseStampBalance.money.let { moneyBalance ->
            DorviRelMoneyBalanceModel(
                realBalance = BigDecimal(moneyBalance.interest.amount.value.toString()),
                bonusBalance = BigDecimal(moneyBalance.invested.amount.value.toString()),
                totalBalance = BigDecimal(moneyBalance.payout.amount.value.toString()),
            )
        }

        val bonusPointsBalance = p1.purchaseStampBalance.let { balance ->

            DorviRelPointBalanceModel(
                maxBoostPoints = balance.constants.booklet.fullBookletTarget,
                currentBoostPoints = balance.points.currentBookletPoints,
                maxBoostReached = balance.points.fullBooklets,
                totalEarnedPoints = balance.points.totalPoints,
            )
        }

        return DorviRelBalanceModel(
            moneyBalance = bonusMoneyBalance,
            pointsBalance = bonusPointsBalance,
        )
    }
}
