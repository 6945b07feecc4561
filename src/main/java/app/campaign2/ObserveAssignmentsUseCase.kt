/*
 * Returns the repository's assignment StateFlow as is, so callers can read its value or collect
 * updates.
 */
package app.campaign2

import app.devicefilter.PrilaNixRepository
import experiments.Assignment
import kotlinx.coroutines.flow.StateFlow

class ObserveAssignmentsUseCase(internal val repository: PrilaNixRepository) {

    operator fun invoke(): StateFlow<Assignment> {
        return repository.assignmentsFlow
    }
}
