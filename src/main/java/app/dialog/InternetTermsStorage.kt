/*
 * Persists in app preferences whether the internet terms were accepted, exposed as a
 * ToggleCallback.
 */
package app.dialog

import app.preferences2.AppPreferences
import preferences.putBoolean
import toggle.ToggleCallback

internal class InternetTermsStorage(
    preferencesProvider: AppPreferences
) : ToggleCallback {

    private val preferences = preferencesProvider.appPreferences()

    override fun setChecked(checked: Boolean) {
        preferences.putBoolean(key = KEY, value = checked)
    }

    /**
     * Returns null when the key was never written, which separates an unanswered choice from an
     * explicit false.
     */
    override fun isChecked(): Boolean? =
        if (preferences.contains(KEY)) {
            preferences.getBoolean(KEY, false)
        } else {
            null
        }

    internal companion object {

        private const val KEY = "has_accepted_internet_terms"
    }
}
