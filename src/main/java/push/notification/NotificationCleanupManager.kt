/*
 * Cancels the shown notifications of one category. A category with a fixed notification id cancels
 * that id. Any other category cancels every id stored as a string in shared preferences under its
 * key, then clears that key.
 */
package push.notification

import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import app.consent.model.NotificationCategory

class NotificationCleanupManager(
    private val context: Context,
) {
    /**
     * Lazy, so the preferences file is opened only on the first cleanup that needs stored ids.
     */
    private val sharedPreferences: Lazy<SharedPreferences> =
        lazy {
            context.getSharedPreferences(app.feature.Features.SHARED_PREFS_NAME, Context.MODE_PRIVATE)
        }

    fun cancelNotifications(messageType: NotificationCategory) {
        val notificationManager = NotificationManagerCompat.from(context.applicationContext)
        val categoryNotificationId = messageType.notificationId
        if (categoryNotificationId != null) {
            notificationManager.cancel(categoryNotificationId)
        } else {
            val allNotificationIdStrings =
                sharedPreferences.value.getStringSet(messageType.preferenceKey, mutableSetOf())
            if (allNotificationIdStrings != null) {
                allNotificationIdStrings.forEach {
                    // Each stored string must parse as an Int, and a non-numeric entry throws
                    // NumberFormatException before the key is removed.
                    val notificationId = it.toInt()
                    notificationManager.cancel(notificationId)
                }
                // With the key gone, a second call for the category gets the empty default set and
                // cancels nothing.
                sharedPreferences.value.edit { remove(messageType.preferenceKey) }
            }
        }
    }
}
