package push.notification

import android.content.Context

/**
 * Holds the context and the single notification id used when showing a notification.
 */
class NotificationDisplayer(
    private val context: Context,
    private val notificationId: Int,
)
