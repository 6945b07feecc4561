/*
 * Notification types, each tied to a consent category of the app.
 */
package notifications

import app.consent.model.NotificationCategory

enum class NotificationType(val category: NotificationCategory) {
    CUSTOMER_SERVICE_CHAT(NotificationCategory.CUSTOMER_SERVICE_CHAT),
}
