/*
 * Binds the saving-goal query to a PurchaseGoal converter such as NamedIdConverter and forwards
 * the operation, converter, flag and Int to BaseLoader unchanged.
 */
package app.converter

import app.graphql3.GetPurchaseStampSavingGoalQuery
import app.stamps.model.DorviRelModel
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class NamedIdQuery(
    p1: Operation<GetPurchaseStampSavingGoalQuery.Data>,
    p2: Function2<GetPurchaseStampSavingGoalQuery.Data, List<*>, DorviRelModel.PurchaseGoal>,
    p3: Boolean,
    p4: Int,
) : BaseLoader<DorviRelModel.PurchaseGoal, GetPurchaseStampSavingGoalQuery.Data>(p1, p2, p3, p4)
