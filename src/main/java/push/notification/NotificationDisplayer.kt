package push.notification

import android.content.Context

/**
 * Holds the context used when showing a notification (ServiceInjector, its one maker, gives it the
 * application context only).
 */
class NotificationDisplayer(
    private val context: Context,
)
