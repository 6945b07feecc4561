/*
 * Backs the scan screen by forwarding actions to the view and keeping the
 * crappy_camera_message_seen flag in preferences. showCrappyCameraMessage starts the background
 * camera check only while that flag is unset.
 */
package app.camera

import android.content.Context
import android.os.AsyncTask
import app.session.putBoolean
import app.prefs.PreferencesHolder

class CrappyCameraPresenter(
    val applicationContext: Context,
    private val prefs: PreferencesHolder,
    val view: ScanView,
) {

    fun markMessageSeen() {
        putBoolean(prefs.preferences, "crappy_camera_message_seen", true)
    }

    fun closeCamera() {
        view.close()
    }

    fun openCamera() {
        view.showPermanentlyDeniedDialog()
    }

    fun showCrappyCameraMessage() {
        if (!prefs.preferences.getBoolean("crappy_camera_message_seen", false)) {
            AsyncTask.execute(CameraTask(this, 0))
        }
    }

    fun resumeCamera() {
        view.showNoCameraDialog()
    }
}
