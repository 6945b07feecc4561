/*
 * Runs the version check, then either sends the user to the deprecated-version screen through the
 * message board or lets the startup task runner go ahead.
 */
package app.auth.cookies

import android.content.Intent
import app.version2.KilledVersion
import messages.IntentMessage
import nl.ah.appie.versioncheck.presentation.DeprecatedVersionActivity

class LaunchTasksCoroutine(private val trigger: StartupTaskTrigger) {
    suspend fun run() {
        val versionCheckResult = trigger.configUseCase()
        // Only a killed version holds back the startup tasks.
        if (versionCheckResult is KilledVersion) {
            val activityIntent = Intent(trigger.context, DeprecatedVersionActivity::class.java)
            trigger.eventBus.post(IntentMessage(activityIntent))
        } else {
            trigger.startupTracker.startTaskIfNeeded()
        }
    }
}
