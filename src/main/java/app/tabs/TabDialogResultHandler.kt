package app.tabs

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.helpers.runWhenResumed
import nl.ah.appie.app.tabs.TabActivity

class TabDialogResultHandler(private val activity: TabActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK results are handled, and the follow-up action is delayed until the
        // activity is resumed. The action is SwitchedFunction0's case 1 (a merged class), built here:
        // a finished stamps onboarding opens the stamps.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.runWhenResumed { activity.viewModel.openStamps(false) }
        }
    }
}
