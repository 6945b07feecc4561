package app.loading.tasks

import content.state.LoadingState

/**
 * Folds one task update into the map of latest updates by task key.
 */
class RunTasksMapLambda(private val tasksRunner: FlowTasksRunner<*>) {
    suspend operator fun invoke(
        acc: Map<String, FlowTaskUpdate>,
        item: FlowTaskUpdateWithKey
    ): Map<String, FlowTaskUpdate> {
        val (taskKey, update) = item

        val (currentState, lastResult) = update
        // A null last result counts as not needing a reload.
        if (currentState != LoadingState.ERROR && lastResult?.shouldBeReloaded != true) {
            // Task neither failed nor requires a reload, remove from pending keys
            tasksRunner.pendingKeys.remove(taskKey)
        } else {
            // Task failed or requires a reload, add to pending keys
            tasksRunner.pendingKeys.add(taskKey)
        }

        // Adding to the map replaces any earlier update for the same key.
        return acc + (taskKey to when (currentState) {
            // When loading silently, keep the last received result of this task
            LoadingState.LOADING_SILENTLY -> {
                FlowTaskUpdate(
                    currentState = update.currentState,
                    lastReceivedResult = acc[taskKey]?.lastReceivedResult
                )
            }
            else -> update
        })
    }
}
