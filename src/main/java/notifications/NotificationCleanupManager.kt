package notifications

/** Removes the notifications of a type that are already shown. */
class NotificationCleanupManager(private val manager: push.notification.NotificationCleanupManager) {

    fun cleanUp(type: NotificationType) = manager.cancelNotifications(type.category)
}
