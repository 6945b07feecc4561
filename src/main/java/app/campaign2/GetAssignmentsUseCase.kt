/*
 * Loads assignments for an optional id, then returns the repository's assignment flow.
 */
package app.campaign2

import app.devicefilter.PrilaNixRepository
import experiments.Assignment
import kotlinx.coroutines.flow.Flow

class GetAssignmentsUseCase(
    private val prilaNixRepository: PrilaNixRepository
) {

    suspend operator fun invoke(id: String?): Flow<Assignment> {
        // Loading completes before the flow is handed back.
        prilaNixRepository.loadAssignments(id)
        return prilaNixRepository.assignmentsFlow
    }
}
