/*
 * Maps the saving-goal query to a PurchaseGoal: NotSet when there is no goal or its name is blank,
 * otherwise Available with the name and amount as an Int.
 */
package app.converter

import app.graphql3.GetPurchaseStampSavingGoalQuery
import app.stamps.model.DorviRelModel

class NamedIdConverter :
    Function2<GetPurchaseStampSavingGoalQuery.Data, List<*>, DorviRelModel.PurchaseGoal> {
    override fun invoke(
        p1: GetPurchaseStampSavingGoalQuery.Data,
        p2: List<*>,
    ): DorviRelModel.PurchaseGoal = if ((p1.purchaseStampSavingGoal == null) || (p1.purchaseStampSavingGoal.name.isBlank())) {
        // A name made only of spaces counts as no goal, so the result is NotSet whatever the
        // amount is.
        DorviRelModel.PurchaseGoal.NotSet
    } else {
        DorviRelModel.PurchaseGoal.Available(
            p1.purchaseStampSavingGoal.name,
            p1.purchaseStampSavingGoal.amount.amount.toInt(),
        )
    }
}
