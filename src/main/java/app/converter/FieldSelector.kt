/*
 * Returns the purchaseStampSavingGoalDelete payload of the delete-saving-goal mutation as is and
 * ignores the List argument.
 */
package app.converter

import app.graphql3.DeletePurchaseStampSavingGoalMutation

class FieldSelector :
    Function2<
        DeletePurchaseStampSavingGoalMutation.Data,
        List<*>,
        DeletePurchaseStampSavingGoalMutation.PurchaseStampSavingGoalDelete
        > {
    // No other field of the result is read, and nothing is checked or copied.
    override fun invoke(
        p1: DeletePurchaseStampSavingGoalMutation.Data,
        p2: List<*>,
    ): DeletePurchaseStampSavingGoalMutation.PurchaseStampSavingGoalDelete =
        p1.purchaseStampSavingGoalDelete
}
