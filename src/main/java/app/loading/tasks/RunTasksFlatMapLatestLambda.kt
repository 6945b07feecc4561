/*
 * Turns a task list into one flow of per-key update maps. Each task's trigger flow restarts it
 * through transformLatest, the updates are merged and folded into a map, and RunTasksFlow output
 * passes on only when it changes.
 */
package app.loading.tasks

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan

class RunTasksFlatMapLatestLambda(
    private val tasksRunner: FlowTasksRunner<*>,
    private val outerFlow: LoadingParams,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        value: List<FlowTask>
    ) {
        // Runs before the eager mapping below refills it, so keys from an earlier task list do not
        // linger.
        tasksRunner.tasksByKey.clear() // Clear flows of previous tasks
        val taskKeys = value.map { it.key }

        val takeWhileFlowMerged = FilteredTaskFlow(
            value
                .map { flowTask ->
                    val flow = with(FlowTasksRunner) { tasksRunner.sendParams(outerFlow) }
                    // Keep the reload trigger flow of each task by its key
                    tasksRunner.tasksByKey[flowTask.key] = flow

                    // A new trigger emission cancels this task's running transform and starts it
                    // again.
                    flow.transformLatest { FlatMapLatestLambda(flowTask)(this, it) }
                }
                .merge() // Fold 1..n flows into a single one
                .scan(emptyMap<String, FlowTaskUpdate>()) { acc, item -> RunTasksMapLambda(tasksRunner)(acc, item) }
        )

        collector.emitAll(RunTasksFlow(takeWhileFlowMerged, tasksRunner, taskKeys).distinctUntilChanged())
    }
}
