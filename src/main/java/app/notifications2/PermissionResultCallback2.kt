/*
 * Maps the boolean result of the permission request to a PermissionStatus and passes it to
 * onResult.
 */
package app.notifications2

import android.Manifest.permission.POST_NOTIFICATIONS
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import app.permission.dialog.PermissionStatus

class PermissionResultCallback2(
    private val fragment: Fragment,
    private val onResult: (PermissionStatus) -> Unit,
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(gavePermission: Boolean) {
        val permissionStatus = when {
            gavePermission -> PermissionStatus.Granted
            // The rationale check separates two kinds of denial. True means the user refused but
            // the system still allows asking again, giving Denied. False after a refusal gives
            // DeniedPermanently.
            !gavePermission
                    && fragment.shouldShowRequestPermissionRationale(POST_NOTIFICATIONS) -> PermissionStatus.Denied
            else -> PermissionStatus.DeniedPermanently
        }
        onResult(permissionStatus)
    }
}
