package app.auth.cookies

import app.batch.TagCollectionEvent

class NotificationChannelIdsProvider(private val notificationChannelIds: List<String>) : TagCollectionEvent {
    override fun getCollectionKey(): String = "android_notification_channels"

    override fun getTags(): List<String> = notificationChannelIds
}
