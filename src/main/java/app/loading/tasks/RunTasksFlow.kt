/*
 * A Flow that, when collected, collects the upstream maps of task updates and re-emits each map as
 * an ordered list through TasksMapCollector.
 */
package app.loading.tasks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RunTasksFlow(
    private val upstream: Flow<Map<String, FlowTaskUpdate>>,
    private val runner: FlowTasksRunner<*>,
    private val tasksOrder: List<String>,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = upstream.collect(
        collector = TasksMapCollector(collector, runner, tasksOrder),
    )
}
