/*
 * Reports whether the repository's current assignment snapshot contains the given variation group,
 * read fresh on each call.
 */
package app.campaign2

import app.devicefilter.PrilaNixRepository
import app.experiment.variation.VariationGroupDefinition

class IsVariationGroupAssignedUseCase(private val prilaNixRepository: PrilaNixRepository) {
    operator fun invoke(group: VariationGroupDefinition): Boolean {
        val assignment = prilaNixRepository.assignmentsFlow.value
        // isAssigned delegates here, so both names give the same answer.
        return assignment.containsVariationGroup(group)
    }

    /** As [invoke]. */
    fun isAssigned(group: VariationGroupDefinition): Boolean = invoke(group)
}
