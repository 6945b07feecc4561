package app.tabs

import experiments.Assignment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * An [Assignment] flow that only emits assignments with variation groups.
 */
class NonEmptyFlow(private val upstream: Flow<Assignment>) : Flow<Assignment> {

    override suspend fun collect(collector: FlowCollector<Assignment>) {
        upstream.collect { assignments ->
            if (assignments.variationGroups.isNotEmpty()) {
                collector.emit(assignments)
            }
        }
    }
}
