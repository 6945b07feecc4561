/*
 * Read-only, nullable title, deeplink and id of a notification.
 */
package app.listener

interface NotificationContent {
    val title: String?
    val deeplink: String?
    val id: String?
}
