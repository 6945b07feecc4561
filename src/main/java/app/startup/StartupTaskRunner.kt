package app.startup

import app.concurrent.SharedDefaults
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeoutException
import kotlin.time.Duration.Companion.seconds

internal class StartupTaskRunner(
    val foregroundRefresh: ForegroundRefresh,
    private val startUpTasks: List<StartupTask>
) {
    /**
     * SupervisorJob keeps one failed watchdog from cancelling the scope.
     */
    private val scope = CoroutineScope(SharedDefaults.computeScheduler + SupervisorJob())
    var pendingTasks: List<StartupTask> = startUpTasks
    internal fun runNextTask() {
        // An empty list starts nothing and never enables foreground refreshes.
        if (pendingTasks.isNotEmpty()) {
            // The head stays in pendingTasks until the task calls complete.
            val task = pendingTasks.first()
            // The watchdog only logs a timeout; the task keeps running.
            job = scope.launch {
                delay(21.seconds)
                HQ.a_2.a.e(TimeoutException("Task ${task.javaClass.simpleName} took too long to complete, running for more than 21 seconds!"))
            }
            HQ.a_2.a.h("Start task ${task.javaClass.simpleName}.")
            task.runner = this
            task.run()
        }
    }
    var job: Job? = null
    var running = false

}
