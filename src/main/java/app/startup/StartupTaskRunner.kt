/*
 * Runs startup tasks one at a time in list order, each calling complete to hand back control;
 * pendingTasks shrinks as tasks finish and running keeps startTaskIfNeeded from starting them
 * twice.
 */
package app.startup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeoutException
import kotlin.time.Duration.Companion.seconds
import timber.log.Timber

class StartupTaskRunner(
    val foregroundRefresh: ForegroundRefresh,
    private val startUpTasks: List<StartupTask>
) {
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    var pendingTasks: List<StartupTask> = startUpTasks
    internal fun runNextTask() {
        if (pendingTasks.isNotEmpty()) {
            val task = pendingTasks.first()
            // Replaces the previous watchdog; complete cancels it, otherwise it logs a timeout but
            // leaves the task running.
            job = scope.launch {
                delay(21.seconds)
                Timber.e(TimeoutException("Task ${task.javaClass.simpleName} took too long to complete, running for more than 21 seconds!"))
            }
            Timber.i("Start task ${task.javaClass.simpleName}.")
            // Set before run so that a complete call, even one made during run, finds this runner.
            task.runner = this
            task.run()
        }
    }
    var job: Job? = null
    var running = false

    /** Starts the pending tasks unless they run already: the list runs once, refreshes wait until it completes. */
    fun startTaskIfNeeded() {
        if (!running && pendingTasks.isNotEmpty()) {
            running = true
            runNextTask()
        }
    }

}
