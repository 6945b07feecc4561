/*
 * Binds the set-saving-goal mutation to a converter that yields its PurchaseStampSavingGoalSet
 * payload. The class adds nothing beyond forwarding all four arguments to BaseLoader.
 */
package app.converter

import app.graphql3.SetPurchaseStampSavingGoalMutation
import graphql.BaseLoader
import com.apollographql.apollo3.api.Operation

class StatusQuery(p1: Operation<SetPurchaseStampSavingGoalMutation.SetPurchaseStampSavingGoalData>, p2: Function2<SetPurchaseStampSavingGoalMutation.SetPurchaseStampSavingGoalData, List<*>, SetPurchaseStampSavingGoalMutation.PurchaseStampSavingGoalSet>, p3: Boolean, p4: Int) : BaseLoader<SetPurchaseStampSavingGoalMutation.PurchaseStampSavingGoalSet, SetPurchaseStampSavingGoalMutation.SetPurchaseStampSavingGoalData>(p1, p2, p3, p4) {
}
