/*
 * Base for one step of a startup sequence: the runner assigns runner and calls run, and the
 * subclass calls complete when it is finished. complete stops the runner's timeout watchdog and
 * removes this task from pendingTasks. It then starts the next task, or after the last one clears
 * running and enables foreground refreshes.
 */
package app.startup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

abstract class StartupTask : CoroutineScope {

    private val scope = CoroutineScope(Dispatchers.Default)

    var runner: StartupTaskRunner? = null

    abstract fun run()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun complete() {
        runner?.let { runner ->
            runner.job?.cancel()
            Timber.i("Task ${javaClass.simpleName} is done.")
            // A task already removed, for example one completing twice, only logs an error.
            if (!runner.pendingTasks.contains(this@StartupTask)) {
                @Suppress("ExceptionMessageLowercase")
                Timber.e(Exception("An unexpected startup task (${javaClass.simpleName}) just completed!"))
            } else {
                runner.pendingTasks = runner.pendingTasks - this@StartupTask
                if (runner.pendingTasks.isEmpty()) {
                    Timber.i("Completed all startup tasks")
                    runner.running = false
                    val refresh = runner.foregroundRefresh
                    if (!refresh.enabled) {
                        Timber.i("Resuming foreground refreshes")
                        refresh.enabled = true
                        // A start seen while refreshes were disabled is emitted now.
                        if (refresh.pending) {
                            refresh.refreshChannel.tryEmit(Unit)
                            refresh.pending = false
                        }
                    }
                } else {
                    runner.runNextTask()
                }
            }
        }
    }
}
