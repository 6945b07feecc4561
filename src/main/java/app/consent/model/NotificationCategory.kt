package app.consent.model

/**
 * The kinds of push notification the app posts and clears by kind. A kind with a fixed
 * [notificationId] has one notification; the others keep the ids they posted in the preferences
 * under [preferenceKey]. No caller shows a fixed id, so none has one.
 */
enum class NotificationCategory(val notificationId: Int? = null) {
    TRACK_AND_TRACE,
    TRACK_AND_TRACE_OBLANOR,
    CUSTOMER_SERVICE_CHAT;

    val preferenceKey: String
        get() = "notification_ids_$name"
}
