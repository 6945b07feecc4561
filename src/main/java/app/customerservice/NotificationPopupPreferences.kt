package app.customerservice

import android.content.SharedPreferences

/**
 * Whether the member closed the customer service chat's push notification popup (written from its callers, the
 * customer service web screen's view model and activity; the classes are missing from the tree). Kept in the app's
 * preferences, so the popup is offered once, not on every visit.
 */
private const val KEY_NOTIFICATION_POPUP_DISMISSED = "customer_service_notification_popup_dismissed"

/** Reads the popup's dismissal. */
class SessionPreferences(private val preferences: SharedPreferences) {
    val isNotificationDialogDismissed: Boolean
        get() = preferences.getBoolean(KEY_NOTIFICATION_POPUP_DISMISSED, false)
}

/** Records the popup's dismissal (remind later, or closed after the permission question). */
class ConsentPreferences(private val preferences: SharedPreferences) {
    fun markNotificationPopupAsDismissed() {
        preferences.edit().putBoolean(KEY_NOTIFICATION_POPUP_DISMISSED, true).apply()
    }
}
