package notifications

import push.notification.MessageTypeSet

/** The notification types not to show now, kept in the app's one set of ignored categories. */
class IgnoredNotificationsState(private val ignored: MessageTypeSet) {

    fun add(type: NotificationType) {
        ignored.add(type.category)
    }

    fun remove(type: NotificationType) {
        ignored.remove(type.category)
    }

    fun contains(type: NotificationType): Boolean = type.category in ignored
}
