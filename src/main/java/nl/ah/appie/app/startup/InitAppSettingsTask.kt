package nl.ah.appie.app.startup

import app.startup.StartupTask

import androidx.core.content.edit
import app.session.AppSessionTracker

/**
 * Increments the stored session count on app start.
 *
 * @param appSessionPrefs shared preferences holding session count.
 */
class InitAppSettingsTask(
    private val appSessionPrefs: AppSessionTracker
) : StartupTask() {

    private val sessionCountKey = "session_count"

    override fun run() {
        // Increment session count
        val sessionCount = appSessionPrefs.preferences.getInt(sessionCountKey, 0) + 1
        // The edit extension applies asynchronously by default, so the write may land after
        // complete() returns.
        appSessionPrefs.preferences.edit {
            putInt(sessionCountKey, sessionCount)
        }
        complete()
    }
}
