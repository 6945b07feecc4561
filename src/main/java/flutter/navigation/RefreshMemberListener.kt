/*
 * Activity-result callback that asks the owner's current fragment to refresh the member, whatever
 * the result code is.
 */
package flutter.navigation

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

internal class RefreshMemberListener(val owner: FlutterPlatformNavigation) :
    ActivityResultCallback<ActivityResult> {

    /**
     * Nothing happens when the fragment is null or is not Refreshable.
     */
    override fun onActivityResult(result: ActivityResult) {
        (owner.fragment as? Refreshable)?.refresh(RefreshAction.REFRESH_MEMBER)
    }
}
