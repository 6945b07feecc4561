/*
 * Reads the current assignments state once and returns the id, as an Int, of the first variation
 * group whose campaign id equals the ConsistentCallToActionOnAlternativeProductsScreens entry.
 * Returns null when no group matches.
 */
package rensatia

import app.campaign2.ObserveAssignmentsUseCase
import app.experiment.variation.ExperimentRegistry

class GetFirstAssignmentIdUseCase(private val observeAssignmentsUseCase: ObserveAssignmentsUseCase) {

    fun findAssignmentId(): Int? {
        val state = observeAssignmentsUseCase().value
        val campaignRegistryEntry = ExperimentRegistry.ConsistentCallToActionOnAlternativeProductsScreens
        return state.variationGroups.firstOrNull { group ->
            group.campaign.id == campaignRegistryEntry.id
        }?.id?.toInt()
    }
}
