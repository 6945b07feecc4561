/*
 * Holds the dependencies the launch tasks need and hooks into activity lifecycle callbacks, so
 * each activity creation launches a version check and startup coroutine on the main dispatcher
 * within the shared scope; activity starts are only logged.
 */
package app.auth.cookies

import android.app.Activity
import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.Dispatchers
import app.startup.StartupTaskRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.helpers.ActivityLifecycleAdapter
import messaging.MessageBoard
import timber.log.Timber
import versioncheck.usecase.GetVersionCheckResultUseCase

class StartupTaskTrigger(
    val scope: CoroutineScope,
    val context: Context,
    val configUseCase: GetVersionCheckResultUseCase,
    val eventBus: MessageBoard,
    val startupTracker: StartupTaskRunner
) {
    class ActivityLifecycleCallbacks(val trigger: StartupTaskTrigger) : ActivityLifecycleAdapter() {
        override fun onActivityStarted(activity: Activity) {
            Timber.i("[APP] onActivityStarted() %s", activity)
        }

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            Timber.i("[APP] onActivityCreated() %s", activity)
            // A new coroutine starts for every created activity, so a recreated activity repeats
            // the check, and cancelling the scope cancels any run still pending.
            trigger.scope.launch(Dispatchers.Main) {
                LaunchTasksCoroutine(trigger).run()
            }
        }
    }
}
