/*
 * Exposes a fixed map with the single key "bonus", mapped to a one-item list of capitalizeFirst
 * applied to "bonus".
 */
package app.crosssell

import app.campaign2.GetAssignedVariationGroupUseCase
import app.helpers.capitalizeFirst

class ExperimentGroupsProvider(
    private val getAssignedVariationGroupUseCase: GetAssignedVariationGroupUseCase,
) {
    val assignedGroups: Map<String, List<String>> = mapOf(
        "bonus" to listOf("bonus".capitalizeFirst()),
    )
}
