package app.helpers

import androidx.lifecycle.MutableLiveData
import app.helpers.LoadState.FAILED
import app.helpers.LoadState.LOADING
import app.helpers.LoadState.LOADING_SILENTLY
import app.helpers.LoadState.SUCCESS
import app.lifecycle.observer.ContentResource
import app.lifecycle.observer.ErrorResource
import app.lifecycle.observer.Resource
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import loading.LoadingItem
import loading.LoadingState
import java.io.IOException

/**
 * Runs multiple loading tasks in sequence, passing the results published
 * so far to each next task
 *
 * Publishes the loading progress and the results to [liveData]
 */
class InOrderTaskRunner(
    /** Result to publish loading lists to UI **/
    private val liveData: MutableLiveData<Resource<List<Any?>>>,

    /** List of tasks to run **/
    private val tasks: List<LazyResult<*, Any>>
) {

    /** Pseudo-result representing a loading item within a list **/
    private val loadingResult = LoadingItem(LoadingState.LOADING)

    /** Ensures only one run of the tasks at a time **/
    private val mutex = Mutex()

    /** How many tasks has completed **/
    private var completedCount: Int = 0

    /** How many tasks has failed **/
    private var failedCount: Int = 0

    /** How many tasks returned offline data **/
    private var offlineCount: Int = 0

    /** Last occurred [IOException] if tasks has completed with errors **/
    private var error: IOException? = null

    /** Tasks of the current run, null when nothing is running **/
    private var pendingTasks: List<LazyResult<*, Any>>? = null

    /**
     * Runs all the tasks in sequence and updates [liveData]
     * showing the loading progress following the tasks
     *
     * Doesn't run already [LoadState.SUCCESS] tasks
     *
     * @param pendingTasks tasks to run, or null to run the tasks which are
     * not loaded yet or hold offline data
     * @param silently prevents from showing a loading progress
     * @param isLoadingMore passed to [publishResults] for every task
     */
    suspend fun runTasks(
        pendingTasks: List<LazyResult<*, Any>>?,
        silently: Boolean = false,
        isLoadingMore: Boolean = false
    ) {
        // A quick check before waiting on the lock. While a run is active, a request with null
        // tasks is always dropped, and an explicit list is dropped only if the current run already
        // covers every task in it.
        if (mutex.isLocked) {
            // skip if the same tasks are already running
            if (pendingTasks == null) return
            if (this.pendingTasks?.containsAll(pendingTasks) == true) return
        }
        // Requests that get past the check wait here and run after the current run ends, so runs
        // never overlap and the counters are never shared.
        mutex.withLock {
            // Marking comes before the first publish so that the initial list already shows the
            // loading items.
            markTasksLoading(pendingTasks, silently)
            completedCount = 0
            failedCount = 0
            offlineCount = 0
            error = null
            // Publishes the loading state before any task runs. The list it returns is the input
            // for the first task.
            var previousValue = publishResults(
                isLastTask = tasks.isEmpty(),
                isLoadingMore = false
            )
            tasks.forEach { task ->
                if (task.loadState != SUCCESS) {
                    try {
                        // Each task receives the list published after the previous task, which
                        // holds the results of all earlier tasks.
                        task.value = task.block.invoke(previousValue)
                        // if error happens, mark task as failed,
                        // otherwise mark as successful
                        task.loadState = (task.value as? NetworkError)?.let {
                            FAILED
                        } ?: SUCCESS
                    } catch (err: IOException) {
                        // mark the task as failed and remember the error
                        task.loadState = FAILED
                        // Kept across the tasks of a run. It is only published when every completed
                        // task has failed.
                        error = err
                    }
                }
                // Publishes after every task, including skipped SUCCESS tasks, so the list grows
                // step by step. Error and empty states wait for the last task.
                previousValue = publishResults(
                    isLastTask = task == tasks.last(),
                    isLoadingMore = isLoadingMore
                )
            }
            // Cleared so that later requests are not dropped by the containment check.
            this@InOrderTaskRunner.pendingTasks = null
        }
    }

    /**
     * Marks provided [pendingTasks] as loading tasks or [tasks] which are not
     * complete (their [LazyResult.loadState] are not marked as already [SUCCESS])
     * or hold offline data
     *
     * @param silently Determines whether operation should be performed
     * in silence (background).
     */
    private fun markTasksLoading(
        pendingTasks: List<LazyResult<*, Any>>?,
        silently: Boolean
    ) {
        (pendingTasks ?: tasks.filter { task ->
            task.loadState != SUCCESS ||
                    task.value?.let { data ->
                        (data as? ListResult<*>)?.isOfflineData == true
                    } == true
        }).also { this.pendingTasks = it }.forEach { task ->
            when {
                // Keeps the old value on screen. LOADING_SILENTLY is not LOADING, so no loading
                // item is added.
                silently -> task.loadState = LOADING_SILENTLY
                else -> {
                    // Clears stale content so the task shows as a loading item until it finishes.
                    task.value = null
                    task.loadState = LOADING
                }
            }
        }
    }

    /**
     * Builds the list of results, with [loadingResult] for [LoadState.LOADING]
     * tasks and an error [LoadingItem] for [NetworkError] results,
     * and publishes it to [liveData]
     *
     * @param isLastTask Whether error and offline states may be published
     * @param isLoadingMore Currently not used
     * @return the published list
     */
    private fun publishResults(
        isLastTask: Boolean,
        isLoadingMore: Boolean
    ): ArrayList<Any?> = ArrayList<Any?>().apply {
        tasks.forEach { task ->
            val result = task.value
            // consecutive loading tasks share a single loading item
            if (task.loadState == LOADING && lastOrNull() != loadingResult) {
                add(loadingResult)
                return@forEach
            }
            when (result) {
                is SingleResult<*> -> add(result.value)
                is ListResult<*> -> addAll(result.list)
                is NetworkError -> {
                    add(
                        LoadingItem(
                            state = LoadingState.ERROR,
                            error = result.tag
                        )
                    )
                    // The related value is placed directly after the error item.
                    result.extraValue?.let { add(it) }
                }
                null -> Unit
            }
        }
    }.also {
        // Counts cover all tasks, not just this run's. A task is completed if it has a value or
        // has failed.
        tasks.let { tasks ->
            completedCount = tasks.count { task ->
                task.value != null || task.loadState == FAILED
            }
            failedCount = tasks.count { task ->
                task.loadState == FAILED
            }
            offlineCount = tasks.count { task ->
                (task.value as? ListResult<*>)?.isOfflineData == true
            }
        }
        when {
            // For example, 2 completed and 2 failed produces the error screen.
            isLastTask &&
                    completedCount > 0 &&
                    completedCount == failedCount ->
                liveData.value = ErrorResource(error = error)
            // For example, 3 completed with 1 failed and 2 offline publishes the content but flags
            // it as empty.
            isLastTask &&
                    completedCount > 0 &&
                    completedCount == failedCount + offlineCount ->
                liveData.value = ContentResource(
                    content = it,
                    isEmpty = true
                )
            else -> liveData.value = ContentResource(
                content = it,
                isEmpty = false
            )
        }
    }
}
