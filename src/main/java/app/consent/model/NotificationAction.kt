/*
 * Describes a notification action's title, name, touch flag and authentication flag.
 */
package app.consent.model

data class NotificationAction(
    val title: String,
    val actionName: String,
    val isMultipleTouch: Boolean,
    val isAuthenticationRequired: Boolean
)
