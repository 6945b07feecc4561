/*
 * One activity-result callback that serves two cases chosen by kind, casting target to the type
 * that case expects.
 */
package flutter.navigation

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.tortalin.presentation.OptInDialogFragment

internal class ResultListener(val target: Any, val kind: Int) : ActivityResultCallback<ActivityResult> {

    // kind 0: refresh the member after an OK result; any other kind: the opt-in's return from login
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // With kind 0, target must be a FlutterPlatformNavigation, or this cast throws
                // ClassCastException.
                val owner = target as FlutterPlatformNavigation
                // Unlike RefreshMemberListener, a cancelled or any other non-OK result leaves the
                // fragment untouched.
                if (result.resultCode == Activity.RESULT_OK) {
                    (owner.fragment as? Refreshable)
                        ?.refresh(RefreshAction.REFRESH_MEMBER)
                }
            }

            else -> (target as OptInDialogFragment).viewModel.onAuthenticationOnboardingClosed()
        }
    }
}
