/*
 * Runs one FlowTask for a given set of loading params and turns its results into keyed state
 * updates. If the flow cannot be obtained, the error becomes a single failed result instead of an
 * exception. Results are produced on Dispatchers.Default and folded with scan, which keeps the
 * last successful value as the cached one, then handed to TaskStateCollector.
 */
package app.loading.tasks

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.scan
import logging.Logger

internal class FlatMapLatestLambda(
    private val task: FlowTask,
) {
    suspend operator fun invoke(
        collector: FlowCollector<FlowTaskUpdateWithKey>,
        taskValue: LoadingParams,
    ) {
        val flow =
            try {
                task.getFlow()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.error(e, "Error in ${task.key} on Home")
                flowOf(Result.failure(e))
            }
        // scan emits its (null, null) seed first, so the collector sees a loading state before the
        // first real result.
        return flow
            .flowOn(Dispatchers.Default)
            .scan(CachedAndLatestValues(null, null)) { acc, result ->
                CachedAndLatestValues(result.getOrNull() ?: acc.cached, result)
            }
            .collect(
                TaskStateCollector(collector, taskValue, task),
            )
    }
}
