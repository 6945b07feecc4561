package notifications

import android.content.SharedPreferences

/**
 * When this device's push token was last sent to the backend, kept in the app's preferences (written from its caller,
 * the push notification settings screen, whose e-mail and SMS button clears it; the class is missing from the tree).
 */
class PreferenceStore(private val preferences: SharedPreferences) {

    /** Forgets the last submission, so the token counts as never sent. */
    fun clearLastPushTokenSubmissionDate() {
        preferences.edit().remove(KEY_LAST_PUSH_TOKEN_SUBMISSION_DATE).apply()
    }

    private companion object {
        const val KEY_LAST_PUSH_TOKEN_SUBMISSION_DATE = "last_push_token_submission_date"
    }
}
