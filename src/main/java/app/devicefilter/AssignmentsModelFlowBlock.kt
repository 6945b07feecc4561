/*
 * Invoking it reads the repository's cached AssignmentModel, or null when none loads.
 */
package app.devicefilter

import nl.ah.appie.data.model.AssignmentModel

public class AssignmentsModelFlowBlock(val repository: PrilaNixRepositoryImpl) {
  public suspend operator fun invoke(): AssignmentModel? = repository.cachedAssignmentDataSource.read()
}
