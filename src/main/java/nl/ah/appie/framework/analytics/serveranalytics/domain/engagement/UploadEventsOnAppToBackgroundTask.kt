package nl.ah.appie.framework.analytics.serveranalytics.domain.engagement

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.analytics.FlushCallback
import app.analytics.FlushListener
import app.session.timing.AppForegroundState
import app.startup.StartupTask
import app.tracking6.EventTracker
import kotlinx.coroutines.launch

/**
 * On each move to background, records the foreground state and signals both upload schedulers.
 */
internal class UploadEventsOnAppToBackgroundTask(
    private val analyticsWorkSchedulerV1AndV2: FlushListener,
    private val analyticsWorkSchedulerV3: FlushCallback,
    private val eventTracker: EventTracker,
) : StartupTask() {

    override fun run() {
        launch {
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        }
        complete()
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        // The event is tracked before the schedulers are signalled, so it can be included in the
        // upload they schedule.
        override fun onPause(owner: LifecycleOwner) {
            eventTracker.track(AppForegroundState())
            analyticsWorkSchedulerV1AndV2.onFlushFinished()
            analyticsWorkSchedulerV3.onFlushFinished()
        }
    }
}
