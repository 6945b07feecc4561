/*
 * Returns a result chosen by caseIndex: case 0 returns Unit, case 1 reads
 * purchaseStampSavingGoalSet from the mutation data, and any other index compares two search
 * states.
 */
package app.design.utils

import app.graphql3.SetPurchaseStampSavingGoalMutation.SetPurchaseStampSavingGoalData
import app.search5.InternalSearchState

@Suppress("ClassName")
internal class `CaseDispatchFunction`(private val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        0 -> Unit
        1 -> {
            val data = p1 as SetPurchaseStampSavingGoalData
            data.purchaseStampSavingGoalSet
        }
        else -> {
            val oldState = p1 as InternalSearchState
            val newState = p2 as InternalSearchState
            // True only when preset filters, query and viewport all match; other fields of the
            // state are not compared.
            oldState.presetFilters == newState.presetFilters &&
                oldState.query == newState.query &&
                oldState.viewport == newState.viewport
        }
    }
}
