package app.messaging

import app.tracking6.AnalyticsEvent

/**
 * A push message dismissed from the notification shade (NotificationDismissReceiver tracks it);
 * type and link are passed on as the notification carried them, null when it had none.
 */
data class SecondaryMessage(
    val messageId: String,
    val messageType: String?,
    val messageLink: String?,
) : AnalyticsEvent
