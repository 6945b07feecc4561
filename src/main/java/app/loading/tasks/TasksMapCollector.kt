/*
 * Turns each map of task updates into one flat list in tasksOrder order. Content data is added,
 * ListOfContent items are expanded, and Skipped or absent tasks are dropped. When a task in the
 * order is still loading visibly, a single loading placeholder is added and every later task is
 * left out. When no task is loading at all, it also calls laneTaskFactory on the runner.
 */
package app.loading.tasks

import app.home2.HomeContentRenderer
import content.state.DefaultLoadingState
import content.state.LoadableContent.Content
import content.state.LoadableContent.ListOfContent
import content.state.LoadableContent.Skipped
import content.state.LoadingState.LOADING_SILENTLY
import content.state.LoadingState.LOADING_VISIBLE
import kotlinx.coroutines.flow.FlowCollector

internal class TasksMapCollector(
    private val collector: FlowCollector<Any?>,
    private val runner: FlowTasksRunner<*>,
    private val tasksOrder: List<String>,
) : FlowCollector<Map<String, FlowTaskUpdate>> {
    override suspend fun emit(value: Map<String, FlowTaskUpdate>) {
        val tasks: Collection<FlowTaskUpdate> = value.values
        // Both visible and silent loading count here, while the ordered loop below stops only on
        // visible loading.
        val haveLoadingTask = tasks.any { task ->
            task.currentState == LOADING_VISIBLE ||
                task.currentState == LOADING_SILENTLY
        }
        if (!haveLoadingTask)
            (runner as HomeContentRenderer).laneTaskFactory()
        (runner as HomeContentRenderer).refreshSignal
        buildList<Any?> {
            // Example: order [a, b, c] with b loading visibly gives a's data followed by
            // LOADING_STATE; c is omitted.
            for (key in tasksOrder) {
                if (value[key]?.currentState == LOADING_VISIBLE) {
                    // A task still loading visibly hides everything ordered after it
                    add(DefaultLoadingState.LOADING_STATE)
                    break
                } else {
                    when (val result = value[key]?.lastReceivedResult) {
                        is Content -> add(result.data)
                        is ListOfContent<*> -> addAll(result.data)
                        is Skipped -> {}
                        null -> {}
                    }
                }
            }
        }.let {
            collector.emit(it)
        }
    }
}
