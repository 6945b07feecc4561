package app.tabs

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nl.ah.appie.app.tabs.TabActivity

/**
 * Forwards the activity result to the quateTec launcher of the [TabActivity].
 */
class QuateTecResultHandler(private val activity: TabActivity) : ActivityResultCallback<ActivityResult> {

    /**
     * Every result is passed on, whatever its result code, so the quateTec launcher has to check
     * for cancellation itself.
     */
    override fun onActivityResult(result: ActivityResult) {
        val quateTecLauncher = activity.quateTecLauncher
        quateTecLauncher.handleActivityResult(result)
    }
}
