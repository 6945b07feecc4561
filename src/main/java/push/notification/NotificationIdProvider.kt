package push.notification

/**
 * Source of notification ids; each push notification builder holds its own instance.
 */
class NotificationIdProvider
