package app.bonus.usecases

import app.preferences8.PreferencesHolder

/**
 * The Bonus tab's stored choices.
 */
class BonusPreferences(private val prefs: PreferencesHolder) {

    /**
     * Marks the Bonus push notification opt-in prompt as seen.
     */
    fun setPushOptInPopupSeen() {
        prefs.preferences.edit().putBoolean(KEY_PUSH_OPT_IN_POPUP_SEEN, true).apply()
    }

    private companion object {
        const val KEY_PUSH_OPT_IN_POPUP_SEEN = "bonus_push_opt_in_popup_seen"
    }
}
