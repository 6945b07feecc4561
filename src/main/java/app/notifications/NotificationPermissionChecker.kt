package app.notifications

import app.util.flow.SingleLiveEventFlow
import app.util.flow.asFlow
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * apiLevel is injected rather than read from Build so tests can exercise both sides of the version
 * check.
 */
internal class NotificationPermissionChecker(
    private val context: Context,
    private val apiLevel: Int
) : NotificationPermission {

    /**
     * Single-live-event channel, so each permission request is delivered once rather than replayed
     * to later collectors.
     */
    private val requestChannel = SingleLiveEventFlow<Unit>()
    private val permissionFlow = requestChannel.asFlow()

    /**
     * Flow events that notify that the permission still has to be granted
     */
    override fun permissionEvents(): kotlinx.coroutines.flow.Flow<Unit> = permissionFlow

    /**
     * Checks if permission has been granted and emits an event if it has not
     */
    override fun checkPermission() {
        // Before TIRAMISU, POST_NOTIFICATIONS is not a runtime permission, so no event is ever
        // posted on older devices.
        if (apiLevel >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            requestChannel.post(Unit)
        }
    }
}
