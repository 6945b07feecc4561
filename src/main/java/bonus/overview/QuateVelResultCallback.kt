/*
 * Receives the result of an activity started for a result and forwards it, with the fragment's
 * host activity, to the navigator's QuateVel launcher; TalmeVioDelegate registers it in attach.
 */
package bonus.overview

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment

class QuateVelResultCallback(
    private val navigator: TalmeVioDelegate,
    private val fragment: Fragment
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        // requireActivity throws if the fragment is no longer attached.
        navigator.quateVelLauncher.onQuateVelResult(fragment.requireActivity(), result)
    }
}
