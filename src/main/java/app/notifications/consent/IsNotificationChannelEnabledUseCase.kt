/*
 * Decides whether one notification channel can show notifications. The app-wide switch is checked
 * first. On Android 8.0 and later, the channel's group block (from Android 9.0) and the channel
 * importance decide the result. On older versions every channel counts as enabled.
 */
package app.notifications.consent

import android.app.Application
import android.os.Build
import androidx.core.app.NotificationManagerCompat

class IsNotificationChannelEnabledUseCase(private val application: Application) {

    fun isChannelEnabled(channelId: String): Boolean {
        val notificationManager = NotificationManagerCompat.from(application)

        if (!notificationManager.areNotificationsEnabled()) {
            return false
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = notificationManager
                .notificationChannels
                .firstOrNull { it.id == channelId }

            // An id that is not registered with the system is treated as enabled.
            if (channel == null) {
                return true
            }

            //Handle Block
            val isChannelGroupBlocked = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val group = notificationManager
                    .getNotificationChannelGroup(channel.group)

                group?.isBlocked
            } else {
                null
            }

            // A null value, from Android 8.x or from a group lookup that returns nothing, falls
            // through to the importance check.
            if (isChannelGroupBlocked == true) {
                return false
            }

            // An importance of 0 (IMPORTANCE_NONE) means the channel is turned off
            val importance = channel.importance
            return importance > 0
        } else {
            return true
        }
    }
}
