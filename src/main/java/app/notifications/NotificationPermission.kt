package app.notifications

import kotlinx.coroutines.flow.Flow
/**
 * Exposes a stream of requests to ask for notification permission.
 */
interface NotificationPermission {
    fun permissionEvents(): Flow<Unit>
    fun checkPermission()
}
