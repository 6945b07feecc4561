package push.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.consent.model.NotificationCategory
import app.notification.NotificationChannels

/**
 * Creates the channels the push notifications are posted to, one per [NotificationCategory] from
 * its [NotificationCategory.channelInfo], when it is built (the messaging service's injector builds
 * it before any push is dispatched). Channels exist from Android O; below it nothing is created.
 */
class NotificationChannelCreator(
    private val context: Context,
    private val sdkInt: Int,
) {
    init {
        if (sdkInt >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            NotificationCategory.entries.forEach { category ->
                val info = category.channelInfo()
                notificationManager.createNotificationChannel(
                    NotificationChannels.createChannel(info.id(), context.getString(info.nameId()))
                )
            }
        }
    }
}
