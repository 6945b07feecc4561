/*
 * Writes tooltip displayed flags into the user settings SharedPreferences, keying each flag by its
 * TooltipDisplayedKey's preference key.
 */
package app.prefs2

import android.content.SharedPreferences
import app.preferences2.AppPreferences
import app.promotion.TooltipDisplayedKey

class SettingsPrefs(
    preferencesProvider: AppPreferences
) : WritablePrefs {
    internal val prefs: SharedPreferences = preferencesProvider.userSettingsPreferences()

    /** Records a tooltip's displayed flag under its preference key. */
    fun save(key: TooltipDisplayedKey, value: Boolean) {
        // apply() writes to disk asynchronously, so the call returns before the value is
        // persisted.
        prefs.edit().putBoolean(key.getPreferencesKey(), value).apply()
    }
}
