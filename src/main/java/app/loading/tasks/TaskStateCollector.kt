/*
 * Maps each (cached, latest) pair from a task's scanned flow to a FlowTaskUpdate tagged with the
 * task key and passes it downstream. A missing latest result yields a loading state, visible or
 * silent according to the params. A success yields HAS_RESULT or RESULT_SHOULD_BE_RELOADED with
 * the value. A failure yields ERROR, carrying the cached value only when the params allow it.
 */
package app.loading.tasks

import content.state.LoadableContent.Content
import content.state.LoadableContent.ListOfContent
import content.state.LoadableContent.Skipped
import content.state.LoadingState.ERROR
import content.state.LoadingState.HAS_RESULT
import content.state.LoadingState.LOADING_SILENTLY
import content.state.LoadingState.LOADING_VISIBLE
import content.state.LoadingState.RESULT_SHOULD_BE_RELOADED
import kotlinx.coroutines.flow.FlowCollector

internal class TaskStateCollector(
    private val collector: FlowCollector<FlowTaskUpdateWithKey>,
    private val loadingParams: LoadingParams,
    private val task: FlowTask,
) : FlowCollector<CachedAndLatestValues> {
    override suspend fun emit(value: CachedAndLatestValues) {
        // This is the most recent successful value of the run, kept across later failures by the
        // scan.
        val flowTaskResult = value.cached
        val flowTaskResultFromCurrentRun = value.latest
        val update =
            if (flowTaskResultFromCurrentRun != null) {
                // Skipped always maps to HAS_RESULT; only Content and ListOfContent can ask to be
                // reloaded.
                flowTaskResultFromCurrentRun.fold(
                    onSuccess = {
                        val state =
                            when (it) {
                                is Content, is ListOfContent<*> ->
                                    if (it.shouldBeReloaded) {
                                        RESULT_SHOULD_BE_RELOADED
                                    } else {
                                        HAS_RESULT
                                    }

                                is Skipped -> HAS_RESULT
                            }
                        FlowTaskUpdate(state, it)
                    },
                    onFailure = {
                        val lastValue =
                            if (flowTaskResult != null && loadingParams.useCachedValueInCaseOfError) {
                                // Example: success A and then a failure give cached A, so the
                                // result is ERROR with A; with the flag off, it is ERROR with
                                // null.
                                flowTaskResult
                            } else {
                                null
                            }
                        FlowTaskUpdate(ERROR, lastValue)
                    },
                )
            } else {
                // Only the scan seed lacks a latest value, so this branch reports loading before
                // the task's first result.
                val state =
                    if (loadingParams.silently) {
                        LOADING_SILENTLY
                    } else {
                        LOADING_VISIBLE
                    }
                FlowTaskUpdate(state, null)
            }
        collector.emit(FlowTaskUpdateWithKey(task.key, update))
    }
}
