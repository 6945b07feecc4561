/*
 * Keeps one shared flow of loading params per task key and pushes new params to the flows of the
 * requested keys. invokeTasks looks up the keys in the set's insertion order and emits to each
 * one.
 */
package app.loading.tasks

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class FlowTasksRunner<T> {
    val tasksByKey: ConcurrentHashMap<String, MutableSharedFlow<LoadingParams>> = ConcurrentHashMap()
    val pendingKeys: LinkedHashSet<String> = LinkedHashSet()

    suspend fun invokeTasks(
        pendingKeys: LinkedHashSet<String>,
        loadingParams: LoadingParams,
    ) {
        pendingKeys
            .map { tasksByKey[it] }
            .forEach {
                // Keys without a registered flow are skipped.
                it?.emit(loadingParams)
            }
    }

    companion object {
        // Replays the given params to every later collector
        suspend fun FlowTasksRunner<*>.sendParams(loadingParams: LoadingParams): MutableSharedFlow<LoadingParams> {
            val params = MutableSharedFlow<LoadingParams>(replay = 1)
            // Because of the replay slot, this emit does not suspend even before anyone
            // subscribes.
            params.emit(loadingParams)
            return params
        }
    }
}
