/*
 * Turns a flow of AssignmentModel into a flow of Assignment: each collect runs upstream through a
 * collector that converts every model with the repository.
 */
package app.devicefilter

import experiments.Assignment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.ah.appie.data.model.AssignmentModel

public class AssignmentsFlow(
    private val upstream: Flow<AssignmentModel>,
    private val repository: PrilaNixRepositoryImpl,
) : Flow<Assignment> {
  override suspend fun collect(collector: FlowCollector<Assignment>) {
    upstream.collect(AssignmentsFlowCollector(collector, repository))
  }
}
