package app.tabs

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nl.ah.appie.app.tabs.TabActivity

/**
 * Forwards the activity result to the toGo launcher of the [TabActivity].
 */
class ToGoResultHandler(private val activity: TabActivity) : ActivityResultCallback<ActivityResult> {
    /**
     * Every result is passed on without checking its result code, so toGoResult has to deal with
     * failures itself.
     */
    override fun onActivityResult(result: ActivityResult) {
        val toGoLauncher = activity.toGoLauncher
        toGoLauncher.toGoResult(result)
    }
}
