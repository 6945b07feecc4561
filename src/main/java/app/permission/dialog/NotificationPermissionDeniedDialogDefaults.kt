/*
 * Supplies one prebuilt view data instance for the notification-permission-denied dialog, built
 * from string resources.
 */
package app.permission.dialog

import com.eldevex.albertheijn.R

import app.label.text.ResourceString

object NotificationPermissionDeniedDialogDefaults {
    /**
     * Built once when the object is first accessed, then shared by every reader.
     */
    val notificationPermissionDeniedDialogViewData = NotificationPermissionDeniedDialogViewData(
        title = ResourceString(R.string.notifications_denied_dialog_title),
        message = ResourceString(R.string.notifications_denied_dialog_message),
        neutralButtonText = ResourceString(R.string.notifications_denied_dialog_not_now),
        positiveButtonText = ResourceString(R.string.notifications_denied_dialog_settings),
    )
}
