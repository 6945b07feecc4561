/*
 * Feeds process lifecycle events to the ForegroundMeasurer: process creation starts measuring, and
 * each resume and pause is reported. run only schedules the observer registration on the main
 * dispatcher and completes at once, without waiting for it.
 */
package nl.ah.appie.framework.analytics.serveranalytics.domain.engagement

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.session.timing.ForegroundMeasurer
import app.startup.StartupTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MeasureForegroundTask(
    private val foregroundMeasurer: ForegroundMeasurer,
) : StartupTask() {

    override fun run() {
        // Lifecycle observers are added on the main thread (the task's own scope is a background one).
        launch(Dispatchers.Main) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(foregroundObserver)
        }
        complete()
    }

    private val foregroundObserver = object : DefaultLifecycleObserver {
        // An observer added after the process has started is still brought up to the current
        // state, so it gets onCreate, and onResume if the app is already in front.
        override fun onCreate(owner: LifecycleOwner) {
            foregroundMeasurer.startMeasuring()
        }

        override fun onResume(owner: LifecycleOwner) {
            foregroundMeasurer.appResumed()
        }

        override fun onPause(owner: LifecycleOwner) {
            foregroundMeasurer.appPaused()
        }
    }
}
