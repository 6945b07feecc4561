package app.prefs2

import android.content.SharedPreferences
import app.preferences2.AppPreferences

/**
 * Writable preferences backed by the same user settings store as LastSeenPrefs.
 */
class SettingsPrefs(
    preferencesProvider: AppPreferences
) : WritablePrefs {
    private val prefs: SharedPreferences = preferencesProvider.userSettingsPreferences()
}
