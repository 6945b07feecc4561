/*
 * Publishes the given notification channel ids as tags under the "android_notification_channels"
 * collection key.
 */
package app.auth.cookies

import app.batch.TagCollectionEvent

class NotificationChannelIdsProvider(private val notificationChannelIds: List<String>) : TagCollectionEvent {
    override val collectionKey: String get() = "android_notification_channels"

    override val tags: List<String> get() = notificationChannelIds
}
