/*
 * Binds the delete-saving-goal mutation to a converter that returns its delete payload, such as
 * FieldSelector, so BaseLoader is typed on that payload, and passes all four arguments to the
 * superclass unchanged.
 */
package app.converter

import app.graphql3.DeletePurchaseStampSavingGoalMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class FieldSelectorQuery(
    p1: Operation<DeletePurchaseStampSavingGoalMutation.Data>,
    p2: Function2<
        DeletePurchaseStampSavingGoalMutation.Data,
        List<*>,
        DeletePurchaseStampSavingGoalMutation.PurchaseStampSavingGoalDelete
        >,
    p3: Boolean,
    p4: Int,
) : BaseLoader<
    DeletePurchaseStampSavingGoalMutation.PurchaseStampSavingGoalDelete,
    DeletePurchaseStampSavingGoalMutation.Data
    >(p1, p2, p3, p4)
