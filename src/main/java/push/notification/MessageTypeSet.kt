package push.notification

import app.consent.model.NotificationCategory

/**
 * A HashSet of notification categories whose contains and remove overrides only call the
 * superclass, so it behaves as a plain HashSet.
 */
class MessageTypeSet : HashSet<NotificationCategory>() {
    override fun contains(element: NotificationCategory): Boolean {
        return super.contains(element)
    }

    override fun remove(element: NotificationCategory): Boolean {
        return super.remove(element)
    }
}
