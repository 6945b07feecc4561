package systemnotifications

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Reads the system's notification settings for this app, written from its caller (the class is missing from the tree).
 */
class NotificationManagerHelper(private val context: Context) {

    /** Whether the user allows this app's notifications in the system settings. */
    fun areNotificationsEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
