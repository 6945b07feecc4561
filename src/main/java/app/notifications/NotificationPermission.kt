package app.notifications

import tj.i_2

/**
 * Exposes a stream of requests to ask for notification permission.
 */
interface NotificationPermission {
    fun permissionEvents(): i_2<Unit>
    fun checkPermission()
}
